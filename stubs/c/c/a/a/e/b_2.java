package c.c.a.a.e;

import java.util.List;

/** Stand-in for MPAndroidChart's BarDataSet (obfuscated c.c.a.a.e.b_2). */
public class b_2 extends c.c.a.a.h.b.d_2 {
    /** Bar border colour (kept only). */
    public int w;

    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
