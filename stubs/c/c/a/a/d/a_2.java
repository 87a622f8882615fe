package c.c.a.a.d;

/** Stand-in for MPAndroidChart's AxisBase (obfuscated c.c.a.a.d.a_2): what an axis draws and its range. */
public class a_2 {
    /** Enabled (kept only). */
    public boolean a;
    /** Text colour. */
    public int f;
    /** Label formatter. */
    public c.c.a.a.f.d_2 g;
    /** Draw grid lines (kept only). */
    public boolean t;
    /** Granularity, and whether it applies (kept only). */
    public float q;
    public boolean r;
    /** Draw the axis line (kept only). */
    public boolean u;
    /** Whether the minimum is custom (kept only), the minimum, the range (kept only) and the maximum. */
    public boolean D;
    public float G;
    public float H;
    public float F;
    public boolean customMaximum;

    /** Sets the axis maximum. */
    public void f(float max) {
        customMaximum = true;
        F = max;
    }

    /** The top of the axis for data reaching dataMax. */
    public float top(float dataMax) {
        float max = customMaximum ? F : dataMax * 1.1f;
        return max > G ? max : G + 1f;
    }
}
