package app.jaltevik;

import android.view.View;

import app.model.Workout;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;
import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity$ItemListAdapter;

/**
 * Opens the editor for one item. The adapter must be the activity's ItemListAdapter, or the cast
 * throws ClassCastException.
 */
public class EditWorkoutClickListener implements View.OnClickListener {
    public final JalteVikAdapter adapter;
    public final Workout workout;

    public EditWorkoutClickListener(JalteVikAdapter adapter, Workout workout) {
        this.adapter = adapter;
        this.workout = workout;
    }

    @Override
    public void onClick(View view) {
        JalteVikActivity$ItemListAdapter listAdapter = (JalteVikActivity$ItemListAdapter) adapter;
        // prepareItemEdit runs before editWorkoutItem, both on the same activity.
        JalteVikActivity.prepareItemEdit(listAdapter.this$0);
        JalteVikActivity.editWorkoutItem(listAdapter.this$0, workout);
    }
}
