package c.c.a.a.f;

/** Stand-in for MPAndroidChart's value formatter (obfuscated c.c.a.a.f.e_2). */
public interface e_2 {
    String a(float value, c.c.a.a.e.m entry, int dataSetIndex, c.c.a.a.l.j viewPortHandler);
}
