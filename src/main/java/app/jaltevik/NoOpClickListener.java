/*
 * Dialog button listener for a JalteVikActivity whose click performs no action of its own.
 */
package app.jaltevik;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public final JalteVikActivity activity;

    public NoOpClickListener(JalteVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NO-OP
    }
}
