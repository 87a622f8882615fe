/*
 * Opens JalteVikActivity for the tapped program, passing its id as the "Workout" extra. The
 * adapter must be a WorkoutListAdapter, whose context builds the intent and whose activity starts
 * it.
 */
package app.workouts;

import android.content.Intent;
import android.view.View;

import app.model.SavedProgram;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity.WorkoutListAdapter;

public class StartJalteVikClickListener implements View.OnClickListener {
    public final SavedProgram workout;
    public final WorkoutsAdapter adapter;

    public StartJalteVikClickListener(WorkoutsAdapter adapter, SavedProgram workout) {
        this.adapter = adapter;
        this.workout = workout;
    }

    @Override
    public void onClick(View view) {
        // Any other WorkoutsAdapter subclass makes this cast throw ClassCastException.
        WorkoutListAdapter listAdapter = (WorkoutListAdapter) adapter;
        Intent intent = new Intent(listAdapter.context, JalteVikActivity.class);
        intent.putExtra("Workout", workout.getId());
        listAdapter.activity.startActivity(intent);
    }
}
