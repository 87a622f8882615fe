package c.d.b.a.a;

/** Stand-in for Play services' AdListener (obfuscated c.d.b.a.a.c_2); a() is "ad closed". */
public class c_2 {
    public c_2() {
    }

    public void a() {
    }
}
