/*
 * Opens the item editor for one Workout item when its edit button is tapped, after the owning
 * JalteVikActivity renumbers its items.
 */
package app.jaltevik;

import android.view.View;

import app.model.Workout;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;

public class EditWorkoutClickListener implements View.OnClickListener {
    public final JalteVikAdapter adapter;
    public final Workout workout;

    public EditWorkoutClickListener(JalteVikAdapter adapter, Workout workout) {
        this.adapter = adapter;
        this.workout = workout;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter to be a JalteVikActivity.ItemListAdapter; any other
        // JalteVikAdapter subclass throws ClassCastException here.
        JalteVikActivity.ItemListAdapter listAdapter = (JalteVikActivity.ItemListAdapter) adapter;
        // The items are renumbered before the editor opens, both on the same activity.
        listAdapter.activity.renumberItems();
        JalteVikActivity.openAddWorkoutItem(listAdapter.activity, workout);
    }
}
