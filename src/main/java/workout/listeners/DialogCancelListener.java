/*
 * Responds to a dialog button press by removing that dialog from the shared vector, ending the
 * workout through completeWorkout with false, and then starting the countdown again.
 */
package workout.listeners;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.MainActivity;

import java.util.Vector;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Vector dialogs;
    public final MainActivity activity;

    public DialogCancelListener(Vector d, MainActivity mainActivity) {
        dialogs = d;
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogs.remove(dialog);
        activity.completeWorkout(false);
        activity.startCountdown();
    }
}
