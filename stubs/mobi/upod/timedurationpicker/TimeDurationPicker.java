/*
 * Lays out three NumberPicker wheels in a centred row, split by colons: hours 0–23, minutes 0–59
 * and seconds 0–59. getDuration and setDuration convert between the wheels and milliseconds;
 * setDuration drops leftover milliseconds and caps hours at 23.
 */
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** Stand-in for the TimeDurationPicker library's picker view (not served): hours, minutes and seconds wheels. */
public class TimeDurationPicker extends LinearLayout {
    public final NumberPicker hours;
    public final NumberPicker minutes;
    public final NumberPicker seconds;
    public final TextView[] separators = new TextView[2];
    public final LinearLayout display;

    public TimeDurationPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        display = new LinearLayout(context);
        display.setGravity(Gravity.CENTER);
        hours = wheel(context, 23);
        minutes = wheel(context, 59);
        seconds = wheel(context, 59);
        display.addView(hours);
        display.addView(separators[0] = separator(context));
        display.addView(minutes);
        display.addView(separators[1] = separator(context));
        display.addView(seconds);
        addView(display);
    }

    private static NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        return picker;
    }

    private static TextView separator(Context context) {
        TextView text = new TextView(context);
        text.setText(":");
        return text;
    }

    /** The duration in milliseconds. */
    public long getDuration() {
        return ((hours.getValue() * 60L + minutes.getValue()) * 60L + seconds.getValue()) * 1000L;
    }

    public void setDuration(long millis) {
        long totalSeconds = millis / 1000L;
        hours.setValue((int) Math.min(23, totalSeconds / 3600));
        minutes.setValue((int) (totalSeconds / 60 % 60));
        seconds.setValue((int) (totalSeconds % 60));
    }

    public void setDurationDisplayBackgroundColor(int color) {
        display.setBackgroundColor(color);
    }

    /** Sets nothing: the stand-in draws no buttons of its own. */
    public void setButtonTextAppearance(int resId) {
    }

    public void setSeparatorColor(int color) {
        for (TextView separator : separators) {
            separator.setTextColor(color);
        }
    }
}
