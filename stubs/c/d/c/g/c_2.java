package c.d.c.g;

/**
 * Stand-in for a Firebase component factory (obfuscated c.d.c.g.c_2) that yields the value it
 * was created with; nothing in the app asks it for the value.
 */
public final class c_2 {

    public c_2(Object value) {
    }
}
