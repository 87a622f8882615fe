/*
 * Holds one history row, a start date with a duration and calorie count, and turns the date into a
 * label for the grouping chosen in HistoryAdapter. formatLabel dispatches on the grouping: WORKOUT
 * and DAY give the full date, MONTH gives a localized month and year through formatMonth, and WEEK
 * gives a week range. The SerializedName keys make Gson read and write the fields under the
 * m-prefixed names.
 */
package app.history;

import android.content.Context;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HistoryEntry {
    @SerializedName("mDate")
    public Date date;
    @SerializedName("mDuration")
    public long duration;
    @SerializedName("mCalories")
    public int calories;

    public ArrayList<Date> dates = new ArrayList<>();

    /**
     * Any grouping that matches no branch, including null, returns the literal "wrong".
     */
    public String formatLabel(HistoryAdapter.HistoryGrouping grouping, Context context) {
        if (grouping == HistoryAdapter.HistoryGrouping.WORKOUT) {
            return DateFormat.getDateInstance().format(date);
        } else if (grouping == HistoryAdapter.HistoryGrouping.MONTH) {
            return formatMonth(context);
        } else if (grouping == HistoryAdapter.HistoryGrouping.DAY) {
            return DateFormat.getDateInstance().format(date);
        } else if (grouping == HistoryAdapter.HistoryGrouping.WEEK) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);
            Calendar c = new GregorianCalendar();
            // clear() wipes the current-time fields of the new calendar, so only the week year and
            // week number decide the result; without it, today's day of week and time would leak
            // into the resolved date.
            c.clear();
            c.set(Calendar.YEAR, calendar1.getWeekYear());
            c.set(Calendar.WEEK_OF_YEAR, calendar1.get(Calendar.WEEK_OF_YEAR));
            // This is the locale's first day of that week. With Sunday-first weeks, an entry on a
            // Wednesday yields the Sunday before it, and adding 6 days gives the Saturday after
            // it.
            Date dateOfFirstDayOfWeek = c.getTime();

            // Last day of week
            c.add(Calendar.DAY_OF_YEAR, 6);
            Date lastDay = c.getTime();
            // The trailing year is the entry's calendar year, not the week year, so a week that
            // crosses New Year still shows the entry's own year.
            String format = WorkoutHelper.formatMediumDateNoYear(dateOfFirstDayOfWeek) + " - " + WorkoutHelper.formatMediumDateNoYear(lastDay)
                    + ", " + calendar1.get(Calendar.YEAR);
            return format;
        }
        return "wrong";
    }

    public final String formatMonth(Context context) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        int year = calendar1.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH);
        StringBuilder s = new StringBuilder();

        // Calendar.MONTH is zero-based, hence the month + 1 comparisons: a March date reads MONTH
        // 2, matches 3 and yields the march string, a comma and the year.
        if (month + 1 == 1) {
            s.append(context.getString(R.string.jan)).append(", ").append(year);
        } else if (month + 1 == 2) {
            s.append(context.getString(R.string.feb)).append(", ").append(year);
        } else if (month + 1 == 3) {
            s.append(context.getString(R.string.march)).append(", ").append(year);
        } else if (month + 1 == 4) {
            s.append(context.getString(R.string.apr)).append(", ").append(year);
        } else if (month + 1 == 5) {
            s.append(context.getString(R.string.may)).append(", ").append(year);
        } else if (month + 1 == 6) {
            s.append(context.getString(R.string.june)).append(", ").append(year);
        } else if (month + 1 == 7) {
            s.append(context.getString(R.string.jule)).append(", ").append(year);
        } else if (month + 1 == 8) {
            s.append(context.getString(R.string.aug)).append(", ").append(year);
        } else if (month + 1 == 9) {
            s.append(context.getString(R.string.sept)).append(", ").append(year);
        } else if (month + 1 == 10) {
            s.append(context.getString(R.string.okt)).append(", ").append(year);
        } else if (month + 1 == 11) {
            s.append(context.getString(R.string.nov)).append(", ").append(year);
        } else if (month + 1 == 12) {
            s.append(context.getString(R.string.dec)).append(", ").append(year);
        } else {
            s.append("Н/Д").append(", ").append(year);
        }
        return s.toString();
    }

    public HistoryEntry(Date start, long duration, int calories) {
        this.date = start;
        this.duration = duration;
        this.calories = calories;
    }
}
