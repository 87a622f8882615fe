package c.c.a.a.l;

import android.content.res.Resources;
import android.util.TypedValue;

/** Stand-in for MPAndroidChart's Utils (obfuscated c.c.a.a.l.i). */
public class i {
    /** Converts dp to pixels. */
    public static float d(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
