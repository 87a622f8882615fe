/*
 * Tests the program chooser, a sectioned RecyclerView with a preset header, six preset rows, a
 * custom header and then the stored custom programs. open() must run before the helpers, since
 * they read the activity field it sets. row() lays the list out tall enough that each needed
 * position has a view holder, and find() scans those rows for a name. Each test then clicks row
 * buttons and checks the dialog, toast or started intent that follows.
 */
package com.alravo.ellipticalworkout.workoutsactivities.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SavedProgram;
import app.timepicker.SectionedAdapter;
import app.workout2.l;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkoutsActivityTest {
    /**
     * Kept so a test can pause and resume the screen to make it reload its list.
     */
    private ActivityController<WorkoutsActivity> controller;
    private WorkoutsActivity activity;

    private void open() {
        controller = Robolectric.buildActivity(WorkoutsActivity.class).setup();
        activity = controller.get();
    }

    /** The list row at a position of the sectioned list, laid out tall enough to hold every row. */
    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.workoutsRecyclerView);
        // 8000 px is tall enough for every row these tests use, so the view holder lookup below
        // finds a laid-out row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The position of the program row with this name. */
    private int find(String name) {
        int count = ((RecyclerView) activity.findViewById(R.id.workoutsRecyclerView)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Header rows have no workout_name view, hence the null check; a name found in no row
            // fails the test with an AssertionError.
            View nameView = row(i).findViewById(R.id.workout_name);
            if (nameView != null && name.equals(((TextView) nameView).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listShowsPresetsThenCustomProgramsWithTimeAndIntervals() {
        open();
        // Position 0 is the preset header, 1 to 6 are the six presets, 7 is the custom header and
        // 8 is the first custom program.
        assertEquals(activity.getString(R.string.preset_workouts), ((TextView) row(0)).getText().toString());
        assertEquals(activity.getString(R.string.workout_program_beginner), text(row(1), R.id.workout_name));
        assertEquals("Time 35:00, Intervals 9", text(row(1), R.id.workout_details));
        for (int i = 1; i <= 6; i++) {
            assertEquals(View.VISIBLE, row(i).findViewById(R.id.workout_info).getVisibility());
        }
        assertEquals(activity.getString(R.string.custom_workouts), ((TextView) row(7)).getText().toString());
        assertEquals(activity.getString(R.string.custom_workout_activity_title), text(row(8), R.id.workout_name));
        assertEquals("Time 06:00, Intervals 6", text(row(8), R.id.workout_details));
        // Only presets show an info button; custom rows hide it.
        assertEquals(View.GONE, row(8).findViewById(R.id.workout_info).getVisibility());
    }

    @Test
    public void sectionedListShiftsChangesPastItsHeadersAndHidesThemWhenEmpty() {
        open();
        SectionedAdapter sectioned = (SectionedAdapter) ((RecyclerView) activity.findViewById(R.id.workoutsRecyclerView)).getAdapter();
        int[] changed = {-1};
        sectioned.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0] = positionStart;
            }
        });
        // The first custom program is wrapped position 6, below both headers.
        sectioned.wrappedAdapter.notifyItemChanged(6);
        // Wrapped position 6 lies after two headers, at outer positions 0 and 7, so observers
        // receive it as 8.
        assertEquals(8, changed[0]);

        // With a null data list the wrapped adapter has no items. A header whose section is empty
        // is then not counted, and the total is 0.
        SectionedAdapter empty = new SectionedAdapter(activity, R.layout.workouts_recycler_view_group_header_layout,
                R.id.textView2, activity.new WorkoutListAdapter(activity, null));
        empty.headers.append(0, new SectionedAdapter.HeaderItem(0, "Presets"));
        assertEquals(0, empty.getItemCount());
    }

    @Test
    public void presetInfoOpensItsDescription() {
        open();
        row(1).findViewById(R.id.workout_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.description_beginner),
                ((TextView) dialog.findViewById(R.id.workout_description_text_view)).getText().toString());
    }

    @Test
    public void startOpensMainWithTheProgramOrWarnsWhenItIsEmpty() {
        l realm = l.s();
        realm.a();
        // A program with a name but no steps; starting it must show the empty_workout alert
        // instead of opening anything.
        realm.p(SavedProgram.class, SavedProgram.nextId(realm)).setName2("Nothing yet");
        realm.d();
        open();

        row(find("Nothing yet")).findViewById(R.id.workout_start).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.empty_workout),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The Beginner preset has id 0; starting it finishes this screen and opens MainActivity
        // with that id.
        row(1).findViewById(R.id.workout_start).performClick();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0L, started.getLongExtra("Workout", -1));
    }

    @Test
    public void addRefusesBlankNamesThenCreatesStarterProgram() {
        open();
        activity.findViewById(R.id.addWorkoutFab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.workout_name);
        int toasts = ShadowToast.shownToastCount();
        // Both the empty string and spaces are refused; each press adds exactly one toast and
        // leaves the dialog open.
        for (String blank : new String[] {"", "   "}) {
            name.setText(blank);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals(activity.getString(R.string.workout_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText("Hill repeats");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalteVikActivity.class.getName(), started.getComponent().getClassName());
        // New programs get ids of at least 100, apart from the preset ids 0 and 4 seen in these
        // tests.
        assertTrue(started.getLongExtra("Workout", -1) >= 100);

        // Pausing and resuming reloads the list; the new program starts with six steps totalling 9
        // minutes.
        controller.pause().resume();
        assertEquals("Time 09:00, Intervals 6", text(row(find("Hill repeats")), R.id.workout_details));
    }

    @Test
    public void rowTapOpensTheProgramsSteps() {
        open();
        // Tapping a row's names container, not its start button, opens the steps screen; the Quick
        // preset has id 4.
        row(find(activity.getString(R.string.workout_program_quick))).findViewById(R.id.workout_names_container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalteVikActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4L, started.getLongExtra("Workout", -1));
    }
}
