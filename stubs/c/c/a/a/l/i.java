package c.c.a.a.l;

import android.content.res.Resources;

/** Stand-in for MPAndroidChart's Utils (obfuscated c.c.a.a.l.i). */
public class i {
    /** Converts dp to pixels. */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
