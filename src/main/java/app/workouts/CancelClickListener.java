/*
 * Dialog button listener that cancels the dialog whose button was clicked.
 */
package app.workouts;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
