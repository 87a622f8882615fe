/*
 * Dialog button handler that keeps a reference to the history activity but does nothing on click;
 * the dialog closes through the button's default behaviour.
 */
package app.history;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.history.HistoryActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;

    public DismissDialogListener(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss dialog
    }
}
