/*
 * Cancels the dialog its button belongs to; StartWorkoutClickListener uses it as the OK button of
 * the notice shown when a program has no items.
 */
package app.workouts;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;

public class CancelWorkoutsClickListener implements DialogInterface.OnClickListener {
    public final WorkoutsActivity activity;

    public CancelWorkoutsClickListener(WorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
