/*
 * Checks the workout history screen end to end under Robolectric. seed() replaces every stored
 * WorkoutSummary with four fixed workouts before each test, and open() builds HistoryActivity and
 * drains the main looper. The helpers then read back what the screen shows: the totals line, the
 * list rows of the first page and the chart slots of the second page. group() and delete() drive
 * the period popup and the per-row delete dialog. stored() counts summaries straight from storage,
 * so each test can compare what was kept with what is shown; every expected string below is
 * derived from the four seeded workouts.
 */
package com.alravo.ellipticalworkout.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ChartFragment;
import app.history.HistoryFragment;
import app.model.WorkoutSummary;
import app.workout2.l;
import app.workout2.u;

import c.c.a.a.e.m;
import c.c.a.a.h.b.d_2;

import com.alravo.ellipticalworkout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private l realm;

    @Before
    public void seed() {
        realm = l.s();
        realm.a();
        // Keeps taking the first remaining WorkoutSummary and calling O() on it until the query
        // returns null. The count of 4 checked in deletingARowAfterConfirmingRemovesItsWorkouts
        // relies on nothing from earlier runs surviving this loop.
        for (WorkoutSummary old; (old = realm.z(WorkoutSummary.class).b()) != null; ) {
            old.O();
        }
        // Two days of one week in March 2024, and one workout in February.
        add(2024, Calendar.FEBRUARY, 10, 9, 3000, 300);
        // These rows give the expected totals: 300+200+150+50 = 700 cal and 3000+1800+1200+605 =
        // 6605 s. The two March 6 rows share a day, and all three March rows share the week shown
        // as Mar 3 - Mar 9.
        add(2024, Calendar.MARCH, 6, 10, 1800, 200);
        add(2024, Calendar.MARCH, 6, 18, 1200, 150);
        // 605 s is 10 min 5 s, so it shows as 10 minutes on the chart after rounding, while it
        // keeps the seconds of the totals at 05.
        add(2024, Calendar.MARCH, 7, 9, 605, 50);
        realm.e(true);
    }

    /**
     * Creates one stored summary through realm.o and its setters; in this class it is only called
     * between realm.a() and realm.e(true). calendar.clear() zeroes seconds and milliseconds, so
     * every date falls exactly on the hour given.
     */
    private void add(int year, int month, int day, int hour, long seconds, int calories) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        WorkoutSummary summary = realm.o(WorkoutSummary.class);
        summary.setDate(calendar.getTime());
        summary.setDuration(seconds);
        summary.setCalories(calories);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so updates the activity posts are applied
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HistoryActivity open() {
        // setup() drives the activity through create, start and resume; idle() then lets posted
        // list and chart work finish.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Each shown row of the list page: "label|calories". */
    private static List<String> rows(HistoryActivity activity) {
        // The list is measured and laid out by hand at 480 by 2000 pixels, tall enough for every
        // seeded row, because the RecyclerView only has child views to read after a layout pass.
        RecyclerView list = ((HistoryFragment) activity.getFirstPage()).getView().findViewById(R.id.my_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children are read in layout order, so the returned rows follow the order the adapter
            // shows them in.
            rows.add(((TextView) row.findViewById(R.id.history_recycler_item_dateTextView)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.history_recycler_item_calories_text_view)).getText());
        }
        return rows;
    }

    /** The chart page's values, oldest first: "minutes/calories" per slot. */
    private static List<String> chart(HistoryActivity activity) {
        c.c.a.a.e.k data = ((ChartFragment) activity.getSecondPage()).chart.d;
        List<String> slots = new ArrayList<>();
        // A null chart.d yields an empty list rather than a NullPointerException; the
        // clear-history test expects exactly this.
        if (data == null) return slots;
        d_2 bars = data.k.i_2.get(0);
        d_2 line = data.j.i_2.get(0);
        // Both datasets are read at the same index i, so each slot pairs the rounded bar value
        // with the rounded line value. For example, the 605 s workout gives 10.08 min and reads as
        // "10/50".
        for (int i = 0; i < bars.entries.size(); i++) {
            m bar = bars.entries.get(i);
            slots.add(Math.round(bar.y) + "/" + Math.round(line.entries.get(i).y));
        }
        return slots;
    }

    private static String totals(HistoryActivity activity) {
        return ((TextView) activity.findViewById(R.id.totalsHistoryTextView)).getText().toString();
    }

    private static void group(HistoryActivity activity, int itemId) {
        activity.findViewById(R.id.periodGroupButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private int stored() {
        // Counts summaries from storage through u.d instead of from the screen, so a deletion can
        // be checked apart from what the list displays.
        return u.d(realm, realm.f.b(WorkoutSummary.class).b.a().a(), WorkoutSummary.class).size();
    }

    private static void delete(HistoryActivity activity, int row, int button) {
        // Called only for its measure and layout pass, so that getChildAt(row) has a view to
        // click.
        rows(activity);
        RecyclerView list = ((HistoryFragment) activity.getFirstPage()).getView().findViewById(R.id.my_recycler_view);
        list.getChildAt(row).findViewById(R.id.history_item_delete).performClick();
        answer(button);
    }

    @Test
    public void showsTotalsAndEachWorkoutNewestFirst() {
        HistoryActivity activity = open();

        // 6605 s is 1 h, 50 min and 5 s.
        assertEquals("700cal /  1h 50min 05s", totals(activity));
        assertEquals(List.of("Mar 7, 2024|50cal", "Mar 6, 2024|150cal", "Mar 6, 2024|200cal", "Feb 10, 2024|300cal"),
                rows(activity));
        // List rows run newest first while chart slots run oldest first, so the same four workouts
        // appear in opposite orders.
        assertEquals(List.of("50/300", "30/200", "20/150", "10/50"), chart(activity));
    }

    @Test
    public void groupingMergesRowsOnBothPages() {
        HistoryActivity activity = open();

        group(activity, R.id.action_history_group_by_day);
        // By day the two March 6 workouts merge: 200+150 = 350 cal and 30+20 = 50 min.
        assertEquals(List.of("Mar 7, 2024|50cal", "Mar 6, 2024|350cal", "Feb 10, 2024|300cal"), rows(activity));
        assertEquals(List.of("50/300", "50/350", "10/50"), chart(activity));

        group(activity, R.id.action_history_group_by_week);
        // By week, March 6 and 7 fall in Mar 3 - Mar 9, giving 350+50 = 400 cal and 50+10 = 60
        // min; February stays alone.
        assertEquals(List.of("Mar 3 - Mar 9, 2024|400cal", "Feb 4 - Feb 10, 2024|300cal"), rows(activity));
        assertEquals(List.of("50/300", "60/400"), chart(activity));

        group(activity, R.id.action_history_group_by_month);
        assertEquals(List.of("March, 2024|400cal", "February, 2024|300cal"), rows(activity));
        // The month chart is not checked; the button text is checked instead, to confirm it names
        // the last choice made.
        assertEquals("By month", ((TextView) activity.findViewById(R.id.periodGroupButton)).getText().toString());
    }

    @Test
    public void weekGroupingKeepsAWeekAcrossNewYearTogether() {
        realm.a();
        // Dec 30, 2019 and Jan 2, 2020 lie in the week Dec 29 - Jan 4, so they must merge into one
        // row of 60+40 = 100 cal even though their years differ.
        add(2019, Calendar.DECEMBER, 30, 9, 600, 60);
        add(2020, Calendar.JANUARY, 2, 9, 600, 40);
        realm.e(true);
        HistoryActivity activity = open();

        group(activity, R.id.action_history_group_by_week);
        List<String> rows = rows(activity);
        // There are three weeks in all: Mar 3-9, Feb 4-10 and this one. It is the oldest, so it
        // comes last in the newest-first list.
        assertEquals(3, rows.size());
        assertEquals("Dec 29 - Jan 4, 2020|100cal", rows.get(2));
        // The chart labels the same week, its oldest slot, without the year.
        assertEquals("12/29 - 1/4", ((ChartFragment) activity.getSecondPage()).chart.getXAxis().g.a(0f, null));
    }

    @Test
    public void deletingARowAfterConfirmingRemovesItsWorkouts() {
        HistoryActivity activity = open();
        group(activity, R.id.action_history_group_by_day);

        // Row 1 of the by-day list is March 6, which holds two workouts. Cancelling must leave all
        // three rows and all four stored summaries.
        delete(activity, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, rows(activity).size());
        assertEquals(4, stored());

        delete(activity, 1, DialogInterface.BUTTON_POSITIVE);
        // Confirming removes both March 6 workouts, leaving 50+300 = 350 cal and 605+3000 = 3605
        // s, shown as 1h 00min 05s.
        assertEquals(2, stored());
        assertEquals("350cal /  1h 00min 05s", totals(activity));
        assertEquals(List.of("Mar 7, 2024|50cal", "Feb 10, 2024|300cal"), rows(activity));
        assertEquals(List.of("50/300", "10/50"), chart(activity));
    }

    @Test
    public void clearHistoryAfterConfirmingEmptiesEverything() {
        HistoryActivity activity = open();
        View emptyText = activity.findViewById(R.id.empty_history_text_view_list);
        // The empty-state text starts hidden because four workouts are stored.
        assertEquals(View.GONE, emptyText.getVisibility());

        // The clear action only asks first; nothing is removed until the positive button is
        // pressed.
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, stored());
        assertEquals("0cal / 0s", totals(activity));
        assertEquals(View.VISIBLE, emptyText.getVisibility());
        assertEquals(List.of(), rows(activity));
        assertEquals(List.of(), chart(activity));
    }
}
