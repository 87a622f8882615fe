package c.c.a.a.f;

/** Stand-in for MPAndroidChart's axis value formatter (obfuscated c.c.a.a.f.d_2). */
public interface d_2 {
    String a(float value, c.c.a.a.d.a_2 axis);
}
