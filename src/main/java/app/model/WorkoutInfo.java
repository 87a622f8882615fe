/*
 * Read-only view of a workout step: raw values, plus three describe methods that need a Context to
 * build display text.
 */
package app.model;

import android.content.Context;

public interface WorkoutInfo {
    String getName();

    int getSpm();

    int getNumber();

    int getIncline();

    int getLevel();

    String getResistance();

    int getDuration();

    String describeResistance(Context c);

    String describeRate(Context c);

    String describeSummary(Context c);

    Boolean getRpmMode();
}
