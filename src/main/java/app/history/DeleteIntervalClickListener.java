package app.history;

import android.view.View;

import androidx.appcompat.app.AlertController;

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
        final HistoryActivity activity = ((HistoryFragment.HistoryListAdapter) adapter).fragment.activity;
        b.b.k.g.a_2 builder = new b.b.k.g.a_2(activity,
                R.style.CustomAlertDialogTheme);

        String message = activity.getString(R.string.history_delete_for_interval)
                + " "
                + interval.formatLabel(activity.grouping, activity);

        AlertController.AlertParams params = builder.a;
        params.h = message;
        params.m = true;
        builder.d(R.string.dialog_ok,
                new DeleteIntervalListener(activity, interval));
        builder.c(R.string.dialog_no, new CancelDialogListener(activity));

        b.b.k.g dialog = builder.a();
        dialog.show();
    }
}
