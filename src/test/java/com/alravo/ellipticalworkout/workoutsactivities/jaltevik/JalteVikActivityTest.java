/*
 * Tests the screen that lists and edits the steps of one workout program, and the step editor it
 * opens. setUp stores a custom program whose three steps are saved with numbers 2, 0, 1. screen()
 * opens JalteVikActivity with that program's id in the "Workout" extra, and editor() follows the
 * intent the screen starts to build AddWorkoutItemActivity. After the editor saves, reopened()
 * pauses and resumes the first screen and returns adapter.jalteVik, which must then match storage.
 * Preset program 0 is used to check that every editing control is hidden.
 */
package com.alravo.ellipticalworkout.workoutsactivities.jaltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SavedProgram;
import app.model.Workout;
import app.timepicker.TimePickerDialogFragment;
import app.touch.ItemMoveCallback;
import app.workout.util.WorkoutHelper;
import app.workout2.l;

import com.alravo.ellipticalworkout.EllipticalWorkoutApplication;
import com.alravo.ellipticalworkout.R;

import mobi.upod.timedurationpicker.TimeDurationPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JalteVikActivityTest {
    /**
     * Id of the program made in setUp, passed to most screen() calls.
     */
    private long program;

    /** A custom program of three steps, stored out of their number order. */
    @Before
    public void setUp() {
        l realm = l.s();
        realm.a();
        SavedProgram saved = realm.p(SavedProgram.class, SavedProgram.nextId(realm));
        saved.setName2("Hills");
        // The assertions below show the step arguments in this order: number, seconds, name,
        // sprint flag, resistance, incline, then SPM. For example, step B (number 1, 90 s, sprint,
        // Medium, incline 1, SPM 120) is listed second as 01:30.
        EllipticalWorkoutApplication.addWorkoutStep(realm, saved, 2, 30, "C", false, "High", 2, 90, 2);
        EllipticalWorkoutApplication.addWorkoutStep(realm, saved, 0, 60, "A", false, "Low", 0, 100, 0);
        EllipticalWorkoutApplication.addWorkoutStep(realm, saved, 1, 90, "B", true, "Medium", 1, 120, 1);
        realm.e(true);
        // The id is read only after realm.e(true) and is kept for every screen() call.
        program = saved.getId();
    }

    private ActivityController<JalteVikActivity> screen(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalteVikActivity.class);
        ActivityController<JalteVikActivity> controller =
                Robolectric.buildActivity(JalteVikActivity.class, intent.putExtra("Workout", id)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View row(JalteVikActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.jalteVikRecyclerView);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // only ask for positions 0 to 2 of the short list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Menu menu(JalteVikActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Opens the step editor with the add button or with the second row's edit button. */
    private static AddWorkoutItemActivity editor(JalteVikActivity activity, int button) {
        // The edit button exists once per row, so it is looked up in row 1 (step B); the add
        // button is found from the window's decor view.
        View root = button == R.id.workout_item_edit ? row(activity, 1) : activity.getWindow().getDecorView();
        root.findViewById(button).performClick();
        // The screen only records the intent it started; the editor is built from that same
        // intent, so it receives whatever extras the screen put in it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(AddWorkoutItemActivity.class, next).setup().get();
    }

    private static void save(AddWorkoutItemActivity editor) {
        editor.findViewById(R.id.workout_item_save).performClick();
    }

    private static List<Workout> reopened(ActivityController<JalteVikActivity> controller) {
        // Pausing and resuming makes the screen reload its steps, so the returned list shows what
        // the editor stored.
        return controller.pause().resume().get().adapter.jalteVik;
    }

    @Test
    public void listsStepsInNumberOrderWithTotalDuration() {
        JalteVikActivity activity = screen(program).get();

        // Steps are shown in number order with a 1-based label, so stored number 0 shows as "1. A"
        // and number 2 as "3. C".
        assertEquals("1. A", text(row(activity, 0), R.id.workout_item_name));
        assertEquals("3. C", text(row(activity, 2), R.id.workout_item_name));
        assertEquals("01:30", text(row(activity, 1), R.id.workout_item_duration));
        assertEquals("SPM: 120, " + activity.getString(R.string.incline) + ": 1, R:Medium",
                text(row(activity, 1), R.id.workout_item_details));
        // The total duration is 60+90+30 = 180 s, shown as 03:00 in the toolbar menu item.
        assertEquals("03:00", menu(activity).findItem(R.id.action_workout_duration).getTitle().toString());
    }

    @Test
    public void presetHidesEveryChange() {
        JalteVikActivity activity = screen(0L).get();

        assertEquals(View.GONE, activity.findViewById(R.id.addWorkoutItemFab).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.workout_item_edit).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.workout_item_handler).getVisibility());
        assertFalse(menu(activity).findItem(R.id.action_workout_rename).isVisible());
        assertFalse(menu(activity).findItem(R.id.action_workout_delete).isVisible());
        // No ItemTouchHelper is created for a preset, so its rows cannot be dragged.
        assertNull(activity.itemTouchHelper);
    }

    @Test
    public void addedStepIsSavedAsNewLastStep() {
        ActivityController<JalteVikActivity> controller = screen(program);
        AddWorkoutItemActivity editor = editor(controller.get(), R.id.addWorkoutItemFab);
        editor.nameSpinner.setText("Climb");
        editor.durationText.performClick();
        // The picker is shown as a fragment dialog. Executing pending transactions makes it
        // findable by its tag, which is the current duration text 01:30.
        editor.getFragmentManager().executePendingTransactions();
        TimeDurationPickerDialog picker = (TimeDurationPickerDialog) ((TimePickerDialogFragment)
                editor.getFragmentManager().findFragmentByTag("01:30")).getDialog();
        // A new step starts at 90 s, held by the picker in milliseconds; 125000 ms is 125 s and
        // shows as 02:05.
        assertEquals(90000L, picker.getDurationInput().getDuration());
        picker.getDurationInput().setDuration(125000L);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02:05", editor.durationText.getText().toString());
        editor.spmEdit.setText("130");
        editor.inclineEdit.setText("4");
        editor.resistanceSpinner.setText("Hard");
        editor.sprintSwitch.setChecked(true);
        editor.findViewById(R.id.workout_item_color).performClick();
        RecyclerView palette = ShadowDialog.getLatestDialog().findViewById(R.id.color_palette);
        // The palette is laid out by hand at 1000 by 1000 so the holder at position 5 exists; that
        // position is saved as the step's level 5.
        palette.measure(0, 0);
        palette.layout(0, 0, 1000, 1000);
        palette.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.color_picker_button).performClick();
        save(editor);

        assertTrue(editor.isFinishing());
        List<Workout> steps = reopened(controller);
        assertEquals(4, steps.size());
        Workout added = steps.get(3);
        // The new step gets number 3, one past the highest existing number 2.
        assertEquals(3, added.getNumber());
        assertEquals("Climb", added.getName());
        // The duration is stored in seconds (125), not in the picker's milliseconds.
        assertEquals(125, added.getDuration());
        assertEquals(130, added.getSpm());
        assertEquals(4, added.getIncline());
        assertEquals("Hard", added.getResistance());
        // The sprint switch is stored and read back through getRpmMode.
        assertTrue(added.getRpmMode());
        assertEquals(5, added.getLevel());
    }

    @Test
    public void nameListSetsPresetAndEmptyFieldsAreRefused() {
        ActivityController<JalteVikActivity> controller = screen(program);
        AddWorkoutItemActivity editor = editor(controller.get(), R.id.addWorkoutItemFab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.nameSpinner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Picking entry 3 of the name popup fills a preset: its name text, colorIndex 2 and the
        // sprint switch.
        editor.nameSpinner.popup.getListView().performItemClick(null, 3, 3);
        assertEquals(editor.getString(R.string.workoutSprint), editor.nameSpinner.getText().toString());
        assertEquals(2, (int) editor.colorIndex);
        assertTrue(editor.sprintSwitch.isChecked());

        // A name of only a space counts as empty, and each refusal shows its own toast. The checks
        // run name, then resistance, then duration "00:00", and each field is fixed before the
        // next check is reached.
        editor.nameSpinner.setText(" ");
        save(editor);
        assertEquals(editor.getString(R.string.validation_name_empty), ShadowToast.getTextOfLatestToast());
        editor.nameSpinner.setText("Climb");
        editor.resistanceSpinner.setText(" ");
        save(editor);
        assertEquals(editor.getString(R.string.validation_resistance_empty), ShadowToast.getTextOfLatestToast());
        editor.resistanceSpinner.setText("Low");
        editor.durationText.setText("00:00");
        save(editor);
        assertEquals(editor.getString(R.string.validation_duration_empty), ShadowToast.getTextOfLatestToast());

        // None of the refused saves closes the editor or adds a step.
        assertFalse(editor.isFinishing());
        assertEquals(3, reopened(controller).size());
    }

    @Test
    public void editedStepIsSavedToTheSameStep() {
        ActivityController<JalteVikActivity> controller = screen(program);
        Workout step = controller.get().adapter.jalteVik.get(1);
        AddWorkoutItemActivity editor = editor(controller.get(), R.id.workout_item_edit);
        assertEquals("B", editor.nameSpinner.getText().toString());
        assertEquals("01:30", editor.durationText.getText().toString());
        assertEquals("Medium", editor.resistanceSpinner.getText().toString());
        assertTrue(editor.sprintSwitch.isChecked());

        editor.nameSpinner.setText("Bee");
        editor.durationText.setText("00:45");
        save(editor);

        List<Workout> steps = reopened(controller);
        assertEquals(3, steps.size());
        // assertSame shows that the reloaded list holds the same Workout object, so the editor
        // updated step B in place rather than adding a new step. The text 00:45 is stored as 45 s.
        assertSame(step, steps.get(1));
        assertEquals("Bee", step.getName());
        assertEquals(45, step.getDuration());
    }

    @Test
    public void draggedOrderIsStoredOnLeaving() {
        ActivityController<JalteVikActivity> controller = screen(program);
        JalteVikActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.jalteVikRecyclerView);
        View handle = row(activity, 2).findViewById(R.id.workout_item_handler);
        // Pressing down on a row's handle highlights that row with colorPopupMenu straight away.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(WorkoutHelper.getCompatColor(activity, R.color.colorPopupMenu),
                ((ColorDrawable) row(activity, 2).getBackground()).getColor());

        // The move is applied by calling ItemMoveCallback.onMove directly, moving C from position
        // 2 to 0, so the order becomes C, A, B.
        new ItemMoveCallback(activity.adapter).onMove(list,
                list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));
        // Destroying the screen is what stores the new order. A fresh screen() then reads it back
        // with the numbers rewritten from 0.
        controller.pause().stop().destroy();

        List<Workout> steps = screen(program).get().adapter.jalteVik;
        assertEquals("C", steps.get(0).getName());
        assertEquals("A", steps.get(1).getName());
        assertEquals("B", steps.get(2).getName());
        assertEquals(0, steps.get(0).getNumber());
    }

    @Test
    public void renameChangesNameAndTitleThenDeleteRemovesProgram() {
        JalteVikActivity activity = screen(program).get();
        shadowOf(activity).clickMenuItem(R.id.action_workout_rename);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.workout_name)).setText("Valley");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Renaming updates both the toolbar title and activity.workout without reopening the
        // screen.
        assertEquals("Valley", activity.getSupportActionBar().getTitle());
        assertEquals("Valley", activity.workout.getName());

        shadowOf(activity).clickMenuItem(R.id.action_workout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the looper runs, deleting finishes the activity and removes both the program and
        // every Workout that pointed at it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(((EllipticalWorkoutApplication) RuntimeEnvironment.getApplication()).programExists(program));
        // Scans every stored Workout through a fresh l.s() and checks that none still refers to
        // the deleted program id.
        for (Object stored : l.s().f.b(Workout.class).b.a().a()) {
            assertNotEquals(program, ((Workout) stored).getWorkout().getId());
        }
    }
}
