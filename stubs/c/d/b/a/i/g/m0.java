package c.d.b.a.i.g;

/**
 * Stand-in for Google Fit's table of activity names (obfuscated c.d.b.a.i.g.m0); an activity's
 * type is its index here.
 */
public final class m0 {

    public static final String[] a = {"elliptical"};
}
