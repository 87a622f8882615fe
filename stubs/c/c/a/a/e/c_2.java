package c.c.a.a.e;

/** Stand-in for MPAndroidChart's BarEntry (obfuscated c.c.a.a.e.c_2): one bar. */
public class c_2 extends m {
    public c_2(float x, float y) {
        super(x, y);
    }
}
