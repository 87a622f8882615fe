/*
 * The top value starts at 0, so a chart whose values are all negative still reports 0;
 * MPAndroidChart starts from the lowest float.
 */
package c.c.a.a.e;

import c.c.a.a.h.b.d_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (obfuscated c.c.a.a.e.n): the line sets and their top value. */
public class n {
    public final List<d_2> i_2 = new ArrayList<>();
    public float yMax;

    /** Takes the set's values into the data's range. */
    public void b(d_2 set) {
        for (m entry : set.entries) {
            yMax = Math.max(yMax, entry.y);
        }
    }
}
