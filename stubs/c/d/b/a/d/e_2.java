package c.d.b.a.d;

/**
 * Stand-in for Play services' GoogleApiAvailability (obfuscated c.d.b.a.d.e_2); the shared
 * instance is {@link #d}.
 */
public class e_2 {

    public static final e_2 d = new e_2();
}
