package c.d.c.o;

/**
 * Stand-in for Firebase's library-version value (obfuscated c.d.c.o.a_2): a library name and its
 * version, which nothing in the app reads.
 */
public final class a_2 implements e_2 {

    public a_2(String libraryName, String version) {
    }
}
