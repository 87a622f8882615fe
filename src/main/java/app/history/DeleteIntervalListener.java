/*
 * Confirms a deletion. For each date in the chosen history entry, it removes the WorkoutSummary
 * stored with that exact date, then rebuilds the activity's groups and totals and refreshes the
 * pages for the current period. All removals happen between realm.a() and realm.e(true), so an
 * entry holding several dates is cleared in one pass.
 */
package app.history;

import android.content.DialogInterface;

import com.alravo.ellipticalworkout.history.HistoryActivity;

import app.workout2.RealmModel;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import app.model.WorkoutSummary;

import java.util.Date;

public class DeleteIntervalListener implements DialogInterface.OnClickListener {

    public final HistoryActivity activity;
    public final HistoryEntry interval;

    public DeleteIntervalListener(final HistoryActivity activity, final HistoryEntry interval) {
        this.activity = activity;
        this.interval = interval;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // actually perform the deletion
        activity.realm.a();

        // One query is built and run per date in the entry.
        for (Date date : interval.dates) {
            // find the single summary stored for this date
            app.workout2.b_2 realm = activity.realm;
            realm.c();
            RealmObjectSchema schema = realm.f.b(WorkoutSummary.class);
            TableQuery query = schema.b.a();
            long[] columnIndices = schema.a("date", RealmFieldType.DATE);
            // A null date matches rows whose date column is null. Any other date needs an exact
            // millisecond match through getTime(), so a stored time that differs by 1 ms is not
            // found.
            if (date == null) {
                query.nativeIsNull(query.d, columnIndices);
            } else {
                query.nativeEqualTimestamp(query.d, columnIndices, date.getTime());
            }
            query.h = false;
            query.b();
            // nativeFind starts at row 0 and returns a single index, so only the first matching
            // summary is removed for each date.
            long rowIndex = query.nativeFind(query.d, 0L);
            RealmModel removeRow = null;
            if (rowIndex >= 0L) {
                removeRow = realm.h(WorkoutSummary.class, null, rowIndex);
            }

            ((WorkoutSummary) removeRow).O();
        }
        activity.realm.e(true);

        // The order is: groups rebuilt from the store, then totals, then the pages refreshed for
        // activity.period.
        activity.buildGroups();
        activity.updateTotals();

        activity.refreshPages(activity.period);
    }
}
