package c.c.a.a.d;

/** Stand-in for MPAndroidChart's Legend (obfuscated c.c.a.a.d.e_2): one coloured mark and label per set. */
public class e_2 {
    public enum e_3 { BOTTOM }
    public enum c_2 { LEFT }
    public enum d_2 { HORIZONTAL }
    public enum b_2 { CIRCLE }

    /** Text colour. */
    public int f;
    /** Vertical and horizontal alignment, orientation and mark shape (kept only; marks are circles below the chart). */
    public e_3 j;
    public c_2 i_2;
    public d_2 k;
    public b_2 n;
    /** Mark size in dp, text size in pixels, space between entries in dp. */
    public float o;
    public float e;
    public float r;
}
