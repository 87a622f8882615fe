package c.c.a.a.d;

/** Stand-in for MPAndroidChart's YAxis (obfuscated c.c.a.a.d.i). */
public class i extends c.c.a.a.d.a_2 {
    /** The side a data set is scaled against. */
    public enum a_2 { LEFT, RIGHT }
}
