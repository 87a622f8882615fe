/*
 * Converts between whole seconds and "MM:SS" text; parse(format(n)) returns n for every n from 0
 * to 59,999,999, the point where the minutes reach six digits.
 */
package app.countdown;

import java.util.Locale;

/**
 * Durations in whole seconds as zero-padded "MM:SS" text; minutes go past 59 rather than adding
 * hours, so 3600 seconds is "60:00".
 */
public class DurationFormatter {

    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The inverse of format: "01:30" and "1:30" both give 90. Blank or malformed text, or seconds
     * above 59, give 0.
     */
    public static int parse(String text) {
        // Minutes take one to six digits and seconds one or two digits below 60, so "1:75" is
        // rejected while "1:5" gives 65.
        if (text == null || !text.trim().matches("\\d{1,6}:[0-5]?\\d")) {
            return 0;
        }
        String[] parts = text.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
