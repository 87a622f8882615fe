package c.d.c.g;

/**
 * Stand-in for a Firebase component factory (obfuscated c.d.c.g.c_2) that always yields the value
 * it was created with.
 */
public final class c_2 {

    public final Object value;

    public c_2(Object value) {
        this.value = value;
    }
}
