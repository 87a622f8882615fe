/*
 * Click handler for the delete button on each history row. It asks for confirmation in an
 * AlertDialog whose message names the row's interval for the activity's current period. OK hands
 * the entry to DeleteIntervalListener, No goes to CancelDialogListener, and the dialog can also be
 * cancelled.
 */
package app.history;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.history.HistoryActivity;

public class DeleteIntervalClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final HistoryEntry interval;

    public DeleteIntervalClickListener(final HistoryAdapter adapter, final HistoryEntry interval) {
        this.adapter = adapter;
        this.interval = interval;
    }

    @Override
    public void onClick(View view) {
        // The adapter must be a HistoryFragment.HistoryListAdapter, since that is the only route
        // to the activity here; any other HistoryAdapter subclass fails this cast.
        final HistoryActivity activity = ((HistoryFragment.HistoryListAdapter) adapter).fragment.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                R.style.CustomAlertDialogTheme);

        // The label is formatted with activity.period, not the adapter's grouping field.
        String message = activity.getString(R.string.history_delete_for_interval)
                + " "
                + interval.formatLabel(activity.period, activity);

        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.dialog_ok,
                new DeleteIntervalListener(activity, interval));
        builder.setNegativeButton(R.string.dialog_no, new CancelDialogListener(activity));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
