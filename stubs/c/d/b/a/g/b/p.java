package c.d.b.a.g.b;

/**
 * Stand-in for Google Fit's Application (obfuscated c.d.b.a.g.b.p): the app a data source belongs
 * to.
 */
public final class p {

    /** The application with this package name. */
    public static p d(String packageName) {
        return new p();
    }
}
