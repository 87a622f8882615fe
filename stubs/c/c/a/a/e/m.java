package c.c.a.a.e;

/**
 * Stand-in for MPAndroidChart's Entry (obfuscated c.c.a.a.e.m): one point, x being the slot
 * index and y the value.
 */
public class m {
    public final float x;
    public final float y;

    public m(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
