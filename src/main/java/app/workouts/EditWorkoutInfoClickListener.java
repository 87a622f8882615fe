/*
 * Shows the description of a default program when its info button is tapped, through
 * WorkoutsActivity.showWorkoutDescription.
 */
package app.workouts;

import android.view.View;

import app.model.SavedProgram;

import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity.WorkoutListAdapter;

public class EditWorkoutInfoClickListener implements View.OnClickListener {
    public final SavedProgram workout;
    public final WorkoutsAdapter adapter;

    public EditWorkoutInfoClickListener(WorkoutsAdapter adapter, SavedProgram workout) {
        this.adapter = adapter;
        this.workout = workout;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter to be a WorkoutListAdapter, whose activity is needed for
        // the description.
        WorkoutListAdapter listAdapter = (WorkoutListAdapter) adapter;
        // Custom programs get no reaction; WorkoutsAdapter also hides the info button for them.
        if (workout.isDefault()) {
            WorkoutsActivity.showWorkoutDescription(listAdapter.activity, workout);
        }
    }
}
