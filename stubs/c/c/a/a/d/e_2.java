package c.c.a.a.d;

/** Stand-in for MPAndroidChart's Legend (obfuscated c.c.a.a.d.e_2): one coloured mark and label per set. */
public class e_2 {
    public enum e_3 { BOTTOM }
    public enum c_2 { LEFT }
    public enum d_2 { HORIZONTAL }
    public enum b_2 { CIRCLE }

    /** Text colour. */
    public int f = 0xFF000000;
    /** Vertical and horizontal alignment, orientation and mark shape. */
    public e_3 j = e_3.BOTTOM;
    public c_2 i_2 = c_2.LEFT;
    public d_2 k = d_2.HORIZONTAL;
    public b_2 n = b_2.CIRCLE;
    /** Mark size in dp, text size in pixels, space between entries in dp. */
    public float o = 8f;
    public float e = c.c.a.a.l.i.d(10f);
    public float r = 6f;
}
