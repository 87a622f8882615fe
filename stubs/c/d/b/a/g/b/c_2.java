package c.d.b.a.g.b;

/**
 * Stand-in for Google Fit's Field (obfuscated c.d.b.a.g.b.c_2): a data field; {@link #z} is
 * the calories field.
 */
public final class c_2 {

    /** Calories, a float. */
    public static final c_2 z = new c_2();
}
