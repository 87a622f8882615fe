package c.c.a.a.d;

/** Stand-in for MPAndroidChart's XAxis (obfuscated c.c.a.a.d.h). */
public class h extends c.c.a.a.d.a_2 {
    /** Label position. */
    public enum a_2 { BOTTOM }

    public a_2 O = a_2.BOTTOM;
}
