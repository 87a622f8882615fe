/*
 * Responds to a dialog button press by removing that dialog from the vector shared with the
 * activity and ending the workout through completeWorkout with true; unlike the cancel listener,
 * it starts no countdown.
 */
package workout.listeners;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.MainActivity;

import java.util.Vector;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Vector dialogs;
    public final MainActivity activity;

    public DialogConfirmListener(Vector d, MainActivity mainActivity) {
        dialogs = d;
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogs.remove(dialog);
        activity.completeWorkout(true);
    }
}
