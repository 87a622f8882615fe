package app.elliptical.core;

import com.alravo.ellipticalworkout.R;

/**
 * CircleProgressBar's attribute ids: index 0 is circleBackground, index 1 is circleStrokeWidth.
 */
public final class Styleable {
    public static final int[] com_alravo_elliptical_CircleProgress_CircleProgressBar = R.styleable.CircleProgressBar;
}
