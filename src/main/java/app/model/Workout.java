/*
 * A stored workout step with a name, subtitle, duration, rate, resistance, incline, number, level,
 * an optional rpmMode flag and a link to its SavedProgram. Each plain getter and setter goes
 * through a one-letter override that reads or writes the matching field. The describe methods turn
 * these values into display text. They read the RPM/SPM choice from the default SharedPreferences,
 * not from the rpmMode field.
 */
package app.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.alravo.ellipticalworkout.R;

import app.countdown.DurationFormatter;

import app.workout2.s;
import app.workout2.x;

public class Workout extends s implements WorkoutInfo, x {
    public String name;
    public String subtitle;
    public int duration;
    public int rate;
    public String resistance;
    public int incline;
    public int number;
    public int level;
    /**
     * Boxed, so it may be null; getRpmMode passes that through unchanged.
     */
    public Boolean rpmMode;
    /**
     * The parent program, read through h() or getWorkout and set through u or setProgram.
     */
    public SavedProgram workout;

    /**
     * A zero incline leaves the incline out: resistance "5" gives "R: 5", while incline 3 gives
     * "R: 5, " followed by the localized incline label and ": 3".
     */
    public String describeResistance(Context context) {
        if (x() == 0)
            return new StringBuilder().append("R: ").append(C()).toString();
        else
            return new StringBuilder().append("R: ").append(C()).append(", ")
                    .append(context.getString(R.string.incline)).append(": ").append(String.valueOf(x())).toString();
    }

    /**
     * A zero rate returns the name alone. Otherwise the preference picks both the unit and the
     * value: with it on, rate 121 prints "Name, RPM: 60" by integer halving; with it off, the same
     * rate prints "Name, SPM: 121".
     */
    public String describeRate(Context context) {
        if (p() == 0) {
            return f();
        } else {
            boolean rpm = PreferenceManager.getDefaultSharedPreferences(context).
                    getBoolean("pref_general_rpm_spm", false);
            String str = f() + ", " + (rpm ? "RPM" : "SPM");

            if (rpm)
                return str + ": " + String.valueOf(p() / 2);
            else
                return str + ": " + String.valueOf(p());
        }
    }

    public int getNumber() {
        return o();
    }

    @Override
    public String C() {
        return resistance;
    }

    public int getDuration() {
        return b();
    }

    public int getIncline() {
        return x();
    }

    public String getResistance() {
        return C();
    }

    public int getSpm() {
        return p();
    }

    public String getName() {
        return f();
    }

    public Boolean getRpmMode() {
        return v();
    }

    public int getLevel() {
        return m();
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    @Override
    public void j(int duration) {
        this.duration = duration;
    }

    /**
     * c stores the subtitle, which a() returns; WorkoutInfo has no getter for it.
     */
    @Override
    public void c(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void J(int level) {
        this.level = level;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public int b() {
        return duration;
    }

    @Override
    public String a() {
        return subtitle;
    }

    @Override
    public int m() {
        return level;
    }

    @Override
    public SavedProgram h() {
        return workout;
    }

    public void setName(String name) {
        d(name);
    }

    @Override
    public void M(int number) {
        this.number = number;
    }

    @Override
    public void s(String resistance) {
        this.resistance = resistance;
    }

    @Override
    public int o() {
        return number;
    }

    @Override
    public void E(int rate) {
        this.rate = rate;
    }

    @Override
    public int p() {
        return rate;
    }

    public void setLevel(int level) {
        J(level);
    }

    public void setNumber(int number) {
        M(number);
    }

    public void setResistance(String r) {
        s(r);
    }

    public void setRate(int rate) {
        E(rate);
    }

    public void setRpmMode(Boolean rpmMode) {
        G(rpmMode);
    }

    public void setIncline(int incline) {
        H(incline);
    }

    public void setDuration(int duration) {
        j(duration);
    }

    @Override
    public void u(SavedProgram program) {
        this.workout = program;
    }

    @Override
    public Boolean v() {
        return rpmMode;
    }

    @Override
    public void G(Boolean mode) {
        this.rpmMode = mode;
    }

    public void setProgram(SavedProgram program) {
        u(program);
    }

    public SavedProgram getWorkout() {
        return h();
    }

    @Override
    public int x() {
        return incline;
    }

    @Override
    public void H(int incline) {
        this.incline = incline;
    }

    /**
     * Appends the duration as formatted by DurationFormatter to describeRate's text; resistance
     * and incline are not included.
     */
    public String describeSummary(Context context) {
        String desc = describeRate(context) + ", " + DurationFormatter.format(b());
        return desc;
    }
}
