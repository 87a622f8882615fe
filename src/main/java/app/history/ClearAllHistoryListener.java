/*
 * Positive-button handler that deletes every stored WorkoutSummary and resets the whole history
 * screen. The deletion runs between activity.realm.a() and realm.e(true). After that it empties
 * the activity's four group lists, recomputes totals, clears the list page's adapter, redraws the
 * chart empty and shows the empty-history text.
 */
package app.history;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alravo.ellipticalworkout.history.HistoryActivity;

import app.model.WorkoutSummary;

import app.workout2.u;

import java.util.ArrayList;

public class ClearAllHistoryListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;

    public ClearAllHistoryListener(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.realm.a();

        // query all summaries and delete them
        app.workout2.b_2 realm = activity.realm;
        realm.c();
        // Every WorkoutSummary row is selected with no filter, so nothing is kept.
        u.d(realm, realm.f.b(WorkoutSummary.class).b.a().a(), WorkoutSummary.class).e();

        activity.realm.e(true);

        // update UI
        activity.workoutGroups.clear();
        activity.dayGroups.clear();
        activity.weekGroups.clear();
        activity.monthGroups.clear();

        // Totals are recomputed only after all four group lists are empty, so they reflect no
        // entries.
        activity.updateTotals();

        // empty the list view
        HistoryFragment historyFragment = (HistoryFragment) activity.getFirstPage();
        HistoryAdapter historyAdapter = historyFragment.adapter;
        historyAdapter.items.clear();
        historyAdapter.notifyDataSetChanged();

        ChartFragment chartFragment = (ChartFragment) activity.getSecondPage();

        // An empty list takes renderChart's reset branch.
        chartFragment.renderChart(new ArrayList<>());

        // set "no history available" text visible
        TextView noHistoryText = activity.emptyHistoryView;
        // The empty-history view may be null, so it is changed only when present.
        if (noHistoryText != null) {
            noHistoryText.setVisibility(View.VISIBLE);
        }
    }
}
