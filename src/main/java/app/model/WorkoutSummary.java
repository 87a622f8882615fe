/*
 * Holds a date, a duration and a calorie count. Each readable setter and getter is routed through
 * the matching one-letter override from j, which reads or writes the field.
 */
package app.model;

import app.workout2.j;
import app.workout2.s;

import java.util.Date;

public class WorkoutSummary extends s implements j {
    public Date date;
    /**
     * A long here, unlike Workout's int duration, which matches the long duration in HistoryEntry.
     */
    public long duration;
    public int calories;

    @Override
    public Date z() {
        return date;
    }

    @Override
    public long b() {
        return duration;
    }

    @Override
    public int F() {
        return calories;
    }

    @Override
    public void L(Date d) {
        this.date = d;
    }

    @Override
    public void k(long duration) {
        this.duration = duration;
    }

    @Override
    public void l(int calories) {
        this.calories = calories;
    }

    public void setDate(Date date) {
        L(date);
    }

    public void setDuration(long duration) {
        k(duration);
    }

    public void setCalories(int calories) {
        l(calories);
    }

    public Date getDate() {
        return z();
    }

    public long getDuration() {
        return b();
    }

    public int getCalories() {
        return F();
    }

}
