package c.c.a.a.e;

import c.c.a.a.h.b.d_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's CombinedData (obfuscated c.c.a.a.e.k): bar data plus line data. */
public class k {
    /** The bar data. */
    public a_2 k;
    /** The line data. */
    public n j;
    /** Every set of both, rebuilt by j(). */
    public final List<d_2> i_2 = new ArrayList<>();

    /** Collects the sets again after the bar or line data changed. */
    public void j() {
        i_2.clear();
        if (k != null) i_2.addAll(k.i_2);
        if (j != null) i_2.addAll(j.i_2);
    }
}
