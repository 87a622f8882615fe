/*
 * Cancels the dialog whose button was clicked; it is built with a WorkoutsActivity, which it keeps
 * in activity.
 */
package app.workouts;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final WorkoutsActivity activity;

    public CancelDialogClickListener(WorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
