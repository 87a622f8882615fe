/*
 * Negative-button handler for the history delete dialog. It keeps the activity but does nothing on
 * click, and the dialog closes through the button's default behaviour.
 */
package app.history;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.history.HistoryActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;

    public CancelDialogListener(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel pending deletion - nothing needs to be done
    }
}
