/*
 * Dialog button listener whose click has no effect of its own.
 */
package app.workouts;

import android.content.DialogInterface;

public final class DoNothingClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
