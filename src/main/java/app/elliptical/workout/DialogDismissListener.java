/*
 * Holds the Vector of tracked dialogs given by its creator; onClick passes the clicked dialog to
 * Vector.remove, which drops the first equal entry and ignores one that is absent, so a repeated
 * click changes nothing.
 */
package app.elliptical.workout;

import android.content.DialogInterface;

import java.util.Vector;

/**
 * The "No" of the finish and restart confirmations: the dialog only leaves the tracked list, and
 * the workout goes on as it was.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Vector dialogs;

    public DialogDismissListener(Vector dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogs.remove(dialog);
    }
}
