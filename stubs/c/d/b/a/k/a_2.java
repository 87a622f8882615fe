package c.d.b.a.k;

/**
 * Stand-in for Play services' SignInOptions (obfuscated c.d.b.a.k.a_2); {@link #j} is the default.
 */
public final class a_2 {

    public static final a_2 j = new a_2();
}
