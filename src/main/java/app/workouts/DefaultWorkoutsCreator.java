/*
 * Builds a new custom program with the confirmed name and six preset items, then opens it in
 * JalteVikActivity. As a NameCallback, it receives the entered name in onNameConfirmed. The
 * program id comes from SavedProgram.nextId before the program object is made. Each item gets the
 * program through setProgram, and the same id is passed on as the "Workout" extra.
 */
package app.workouts;

import android.app.Activity;
import android.content.Intent;

import app.model.SavedProgram;
import app.model.Workout;

import common.data.realm.support.RealmHelper;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;

import app.workout2.l;

import java.util.Collections;

public class DefaultWorkoutsCreator implements NameCallback {
    public final WorkoutsActivity activity;

    public DefaultWorkoutsCreator(WorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameConfirmed(String name) {
        // a() here and e(true) at the end bracket all the object creation below.
        activity.realm.a();

        // Create a SavedProgram object
        Long id = SavedProgram.nextId(activity.realm);
        SavedProgram saveWorkout;
        l realm = activity.realm;

        realm.c();
        saveWorkout = realm.q(SavedProgram.class, id, true, Collections.emptyList());
        saveWorkout.setName2(name);

        // Mark this as custom workout
        saveWorkout.setFavorite(false);

        Workout _o;

        // Add all the default items
        _o = RealmHelper.createObject(activity.realm, Workout.class, true);
        _o.setNumber(0);
        _o.setDuration(90);
        _o.setName(activity.getString(R.string.warm_up));
        _o.setRpmMode(false);
        _o.setResistance(activity.getString(R.string.workout_resistance_medium));
        _o.setIncline(0);
        _o.setRate(100);
        // The level selects the row colour through WorkoutHelper.getDefaultColor in
        // JalteVikAdapter; the levels used here are 0, 1, 2 and 3.
        _o.setLevel(0);
        _o.setProgram(saveWorkout);

        _o = RealmHelper.createObject(activity.realm, Workout.class, true);
        _o.setNumber(1);
        _o.setDuration(90);
        _o.setName(activity.getString(R.string.workoutBackward));
        _o.setRpmMode(false);
        _o.setResistance(activity.getString(R.string.workout_resistance_medium));
        _o.setIncline(0);
        _o.setRate(110);
        _o.setLevel(1);
        _o.setProgram(saveWorkout);

        _o = RealmHelper.createObject(activity.realm, Workout.class, true);
        _o.setNumber(2);
        _o.setDuration(90);
        _o.setName(activity.getString(R.string.workoutForward));
        _o.setRpmMode(false);
        _o.setResistance(activity.getString(R.string.workout_resistance_medium));
        _o.setIncline(0);
        _o.setRate(110);
        _o.setLevel(1);
        _o.setProgram(saveWorkout);

        _o = RealmHelper.createObject(activity.realm, Workout.class, true);
        _o.setNumber(3);
        _o.setDuration(90);
        _o.setName(activity.getString(R.string.workoutSprint));
        // The sprint is the only item with rpmMode on, and it has the highest rate, 150; the other
        // items use 100 or 110.
        _o.setRpmMode(true);
        _o.setResistance(activity.getString(R.string.workout_resistance_medium));
        _o.setIncline(0);
        _o.setRate(150);
        _o.setLevel(2);
        _o.setProgram(saveWorkout);

        _o = RealmHelper.createObject(activity.realm, Workout.class, true);
        _o.setNumber(4);
        _o.setDuration(90);
        _o.setName(activity.getString(R.string.workoutRecover));
        _o.setRpmMode(false);
        _o.setResistance(activity.getString(R.string.workout_resistance_medium));
        _o.setIncline(0);
        _o.setRate(110);
        _o.setLevel(3);
        _o.setProgram(saveWorkout);

        _o = RealmHelper.createObject(activity.realm, Workout.class, true);
        _o.setNumber(5);
        _o.setDuration(90);
        _o.setName(activity.getString(R.string.workoutCoolDown));
        _o.setRpmMode(false);
        _o.setResistance(activity.getString(R.string.workout_resistance_medium));
        _o.setIncline(0);
        _o.setRate(100);
        _o.setLevel(0);
        // Each of the six items has a duration of 90, so the program totals 540, which is the sum
        // WorkoutsAdapter shows for it.
        _o.setProgram(saveWorkout);

        // e(true) runs after every item is set up and before the editor is opened.
        activity.realm.e(true);
        ((Activity)activity).startActivity(
            new Intent((Activity)activity, JalteVikActivity.class)
                .putExtra("Workout", saveWorkout.getId()));
    }
}
