package c.d.c.g;

/**
 * Stand-in for a Firebase component factory (obfuscated c.d.c.g.c_2). The app creates it with a
 * value that it never asks back, so it keeps nothing.
 */
public final class c_2 {

    public c_2(Object value) {
    }
}
