/*
 * The line width starts at 1 pixel here, while MPAndroidChart's default is 2.5 dp.
 */
package c.c.a.a.e;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet (obfuscated c.c.a.a.e.o). */
public class o extends c.c.a.a.h.b.d_2 {
    /** Line width in pixels. */
    public float z = 1f;
    /** Whether a circle marks each point (kept only). */
    public boolean J = true;

    public o(List<m> entries, String label) {
        super(entries, label);
    }
}
