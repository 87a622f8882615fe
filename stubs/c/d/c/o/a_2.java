package c.d.c.o;

/**
 * Stand-in for Firebase's library-version value (obfuscated c.d.c.o.a_2): a library name and its
 * version.
 */
public final class a_2 implements e_2 {

    public final String libraryName;
    public final String version;

    public a_2(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
