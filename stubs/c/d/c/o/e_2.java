package c.d.c.o;

/**
 * Stand-in for Firebase's library-version type (obfuscated c.d.c.o.e_2), the interface a
 * library-version component provides.
 */
public interface e_2 {
}
