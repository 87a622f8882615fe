/*
 * Lets the user create or edit one interval item of a saved elliptical program. onCreate reads the
 * program id from the intent and finds that SavedProgram row. It then either finds the existing
 * item by its number within that program, or takes the number a new item will get from the "Count"
 * extra, and setupViews fills the form from the item or with defaults. Picking a preset name or a
 * palette colour updates colorIndex and recolours the duration text and colour button. Saving
 * validates the form, creates the item if there is none, writes every field and finishes; the
 * realm handle opened in onCreate is closed in onDestroy.
 */
package com.alravo.ellipticalworkout.workoutsactivities.jaltevik;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.ColorItem;
import app.colorpicker.ColorPickerAdapter;
import app.colorpicker.ColorPickerDialog;
import app.countdown.DurationFormatter;
import app.model.SavedProgram;
import app.model.Workout;
import common.data.realm.support.RealmHelper;
import app.timepicker.TimePickerDialogFragment;
import app.workout.util.WorkoutHelper;
import app.workout2.l;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.editors.EditSpinner;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import java.util.ArrayList;

public class AddWorkoutItemActivity extends AppCompatActivity {

    public EditSpinner nameSpinner;
    public TextView durationText;
    public EditText spmEdit;
    public EditText inclineEdit;
    public EditSpinner resistanceSpinner;
    public Switch sprintSwitch;
    public ImageButton colorButton;
    /**
     * Colour slot shared by the name presets, the palette callback and save, where it is stored as
     * the item's level; setupViews always sets it before any click can read it.
     */
    public Integer colorIndex;
    /**
     * Item being edited; null means save will create a new one.
     */
    public Workout workoutItem;
    /**
     * Number given to a new item; it is read from the intent only when no item number was passed.
     */
    public int count;
    /**
     * Parent program found by id in onCreate; null when no row matches.
     */
    public SavedProgram workout;
    /**
     * Opened in onCreate and closed in onDestroy; both lookups and the save go through it.
     */
    public l realm;

    /**
     * With a null item the form gets defaults: selection 1 on both spinners, duration "01:30",
     * rate 100, incline 0, sprint off and colour 0. Otherwise each field shows the stored value.
     */
    public final void setupViews(Workout workoutItem) {

        nameSpinner = findViewById(R.id.workout_item_name_edit_spinner);
        // The order matters: applySpeedPreset maps a clicked position in this array to a colour
        // and sprint flag, so reordering the names changes which preset each one gets.
        final String[] workoutNames = {
                getString(R.string.workoutWarmUp),
                getString(R.string.workoutForward),
                getString(R.string.workoutBackward),
                getString(R.string.workoutSprint),
                getString(R.string.workoutRecover),
                getString(R.string.workoutPush),
                getString(R.string.workoutPull),
                getString(R.string.workoutNoHands),
                getString(R.string.workoutCoolDown)
        };

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_dropdown_item,
                        workoutNames);
        nameSpinner.setAdapter(adapter);
        nameSpinner.setOnItemClickListener(
                (parent, view, position, id) ->
                        applySpeedPreset(position)
        );
        if (workoutItem != null) {
            nameSpinner.setText(workoutItem.getName());
        } else {
            nameSpinner.setSelection(1);
        }

        durationText = findViewById(R.id.workout_item_duration_text_view);
        durationText.setOnClickListener(view -> {
            TimePickerDialogFragment timePicker = new TimePickerDialogFragment();
            timePicker.show(
                    getFragmentManager(),
                    durationText.getText().toString());
        });

        // The duration is shown in the same text form that DurationFormatter.parse reads back on
        // save.
        durationText.setText(workoutItem != null
                ? DurationFormatter.format(workoutItem.getDuration())
                : "01:30"
        );

        resistanceSpinner = findViewById(R.id.workout_item_resistance);

        final String[] resistanceTypes = {
                getString(R.string.workout_resistance_low),
                getString(R.string.workout_resistance_medium),
                getString(R.string.workout_resistance_high),
        };
        ArrayAdapter<String> resistAdapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_spinner_dropdown_item,
                        resistanceTypes);
        resistanceSpinner.setAdapter(resistAdapter);

        if (workoutItem != null) {
            resistanceSpinner.setText(workoutItem.getResistance());
        } else {
            resistanceSpinner.setSelection(1);
        }

        spmEdit = findViewById(R.id.workout_item_spm);
        spmEdit.setText(String.valueOf(workoutItem != null ? workoutItem.getSpm() : 100));

        inclineEdit = findViewById(R.id.workout_item_incline);
        inclineEdit.setText(workoutItem != null
                ? String.valueOf(workoutItem.getIncline())
                : String.valueOf(0)
        );

        sprintSwitch = findViewById(R.id.workout_item_is_sprint);
        if (workoutItem != null) {
            sprintSwitch.setChecked(workoutItem.getRpmMode());
        } else {
            sprintSwitch.setChecked(false);
        }

        // An existing item's level doubles as its colour index.
        colorIndex = workoutItem != null ? workoutItem.getLevel() : 0;

        durationText.setTextColor(
                WorkoutHelper.getDefaultColor(this, colorIndex)
        );

        colorButton = findViewById(R.id.workout_item_color);
        colorButton.setColorFilter(
                WorkoutHelper.getDefaultColor(this, colorIndex));
    }

    /**
     * Maps a name position to a colour slot and the sprint flag. Warm-up (0) and cool-down (8)
     * give colour 0, positions 1 and 2 give 1, 3 gives 2, 4 gives 3, 5 and 6 give 4, and 7 gives
     * 5. For example, position 3 (sprint) sets colour 2 and turns the switch on, while position 2
     * sets colour 1 and turns it off.
     */
    public final void applySpeedPreset(final int position) {

        Integer color = null;
        switch (position) {
            case 0:
            case 8:
                color = 0;
                break;
            case 1:
                color = 1;
                break;
            case 2:
                color = 1;
                break;
            case 3:
                color = 2;
                break;
            case 4:
                color = 3;
                break;
            case 5:
                color = 4;
                break;
            case 6:
                color = 4;
                break;
            case 7:
                color = 5;
                break;
        }

        // Stays null for any position outside 0 to 8, and then only the switch changes.
        if (color != null) {
            colorIndex = color;
            durationText.setTextColor(WorkoutHelper.getDefaultColor(this, colorIndex));
            colorButton.setColorFilter(WorkoutHelper.getDefaultColor(this, color));
        }

        // The switch is set on every call, so choosing a name overrides a manual toggle made
        // earlier.
        if (position == 1 || position == 3) {
            sprintSwitch.setChecked(true);
        } else {
            sprintSwitch.setChecked(false);
        }
    }

    /**
     * The "Workout" extra must be present, because it is cast and unboxed into a primitive long.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_workout_item);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        long workoutItemId = (Long) getIntent().getSerializableExtra("Workout");
        realm = l.s();
        realm.c();

        // look up the workout by its id
        RealmObjectSchema workoutSchema = realm.f.b(SavedProgram.class);
        // Builds a query matching the id column against the extra; nativeFind from row 0 returns
        // the first matching row index, or a negative value when none match.
        TableQuery workoutQuery = workoutSchema.b.a();
        Long workoutIdValue = workoutItemId;
        long[] idColumns = workoutSchema.a("id", RealmFieldType.INTEGER);
        if (workoutIdValue == null) {
            workoutQuery.nativeIsNull(workoutQuery.d, idColumns);
            workoutQuery.h = false;
        } else {
            long idValue = workoutIdValue;
            workoutQuery.nativeEqual(workoutQuery.d, idColumns, idValue);
            workoutQuery.h = false;
        }
        workoutQuery.b();
        long workoutRow = workoutQuery.nativeFind(workoutQuery.d, 0L);
        workout = workoutRow >= 0L ? realm.h(SavedProgram.class, null, workoutRow) : null;

        // The two modes depend on the extras: an item number means editing, and otherwise "Count"
        // gives the new item's number.
        if (getIntent().getSerializableExtra("WorkoutItemNumber") != null) {
            int workoutItemIndex = (Integer) getIntent().getSerializableExtra("WorkoutItemNumber");

            // look up the item by its number within this workout
            realm.c();
            RealmObjectSchema itemSchema = realm.f.b(Workout.class);
            TableQuery itemQuery = itemSchema.b.a();
            Integer itemNumber = workoutItemIndex;
            long[] numberColumns = itemSchema.a("number", RealmFieldType.INTEGER);
            if (itemNumber == null) {
                itemQuery.nativeIsNull(itemQuery.d, numberColumns);
                itemQuery.h = false;
            } else {
                long numberValue = itemNumber.intValue();
                itemQuery.nativeEqual(itemQuery.d, numberColumns, numberValue);
                itemQuery.h = false;
            }
            // Editing needs the parent program to have been found above, since its id is read
            // here.
            Long parentWorkoutId = workout.getId();
            // Matching on the linked program's id as well as the number means item numbers only
            // have to be unique within one program.
            long[] workoutColumns = itemSchema.a("workout.id", RealmFieldType.INTEGER);
            if (parentWorkoutId == null) {
                itemQuery.nativeIsNull(itemQuery.d, workoutColumns);
                itemQuery.h = false;
            } else {
                long parentIdValue = parentWorkoutId;
                itemQuery.nativeEqual(itemQuery.d, workoutColumns, parentIdValue);
                itemQuery.h = false;
            }
            itemQuery.b();
            long itemRow = itemQuery.nativeFind(itemQuery.d, 0L);
            Workout foundItem = null;
            if (itemRow >= 0L) {
                foundItem = realm.h(Workout.class, null, itemRow);
            }
            // When no row matches, workoutItem stays null and save creates a new item; count keeps
            // its default of 0 in that case.
            workoutItem = foundItem;
        } else {
            count = (Integer) getIntent().getSerializableExtra("Count");
        }

        // Runs after both lookups so the form shows stored values instead of defaults.
        setupViews(workoutItem);

        //region tooltip
        TextView tooltipText = findViewById(R.id.spm_tooltip);
        // The layout may lack the tooltip view. When pref_general_rpm_spm is true the text becomes
        // "RPM (" plus rpm_tooltip plus ")", and otherwise the SPM form.
        if (tooltipText != null) {
            String text;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (sharedPreferences.getBoolean("pref_general_rpm_spm", false)) {
                text = new StringBuilder("RPM (").append(getString(R.string.rpm_tooltip)).append(")").toString();
            } else {
                text = new StringBuilder("SPM (").append(getString(R.string.spm_tooltip)).append(")").toString();
            }
            tooltipText.setText(text);
        }
        //endregion
    }

    public void sprintHelpClick(View v) {
        Toast.makeText(
                this,
                R.string.sprint_help,
                Toast.LENGTH_LONG)
                .show();
    }
    /**
     * Builds the palette dialog inline as a three-column grid of the colours in
     * R.array.default_colors. The adapter receives the listener and the current colorIndex to mark
     * the selection, and a pick updates colorIndex and recolours both views.
     */
    public void colorPickerOnClick(View v) {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this);
        // The listener must be assigned before the adapter is built, because the adapter is handed
        // colorPickerDialog.listener at construction.
        colorPickerDialog.listener = new ColorSelectHandler(colorPickerDialog) {
            @Override
            public void onColorPicked(final int index) {
                colorIndex = index;

                durationText.setTextColor(WorkoutHelper.getDefaultColor(AddWorkoutItemActivity.this, index));
                colorButton.setColorFilter(WorkoutHelper.getDefaultColor(AddWorkoutItemActivity.this, index));
            }
        };
        int selectedColor = colorIndex;
        View dialogView = colorPickerDialog.activity.getLayoutInflater().inflate(R.layout.color_picker_dialog_layout, null);
        RecyclerView palette = dialogView.findViewById(R.id.color_palette);
        palette.setLayoutManager(new GridLayoutManager(colorPickerDialog.activity, 3));
        palette.addItemDecoration(colorPickerDialog.new ItemOffsetDecoration(colorPickerDialog.activity, R.dimen.color_picker_offset));
        TypedArray colors = colorPickerDialog.activity.getResources().obtainTypedArray(R.array.default_colors);
        ArrayList<ColorItem> colorItems = new ArrayList<>();
        for (int i = 0; i < colors.length(); i++) {
            // An entry that is not a colour becomes 0.
            int color = colors.getColor(i, 0);
            colorItems.add(new ColorItem(color, false));
        }
        // Released after every colour has been copied into a ColorItem, since a TypedArray is not
        // to be read after recycle.
        colors.recycle();
        palette.setAdapter(new ColorPickerAdapter(colorItems, colorPickerDialog.listener, selectedColor, this));
        // Stored on colorPickerDialog, the same object the handler holds as colorDialog.
        colorPickerDialog.dialog = new Dialog(colorPickerDialog.activity);
        colorPickerDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorPickerDialog.dialog.setContentView(dialogView);
        colorPickerDialog.dialog.show();
    }

    /**
     * Takes the colour picked in the palette dialog, which the palette closes through colorDialog.
     */
    public abstract static class ColorSelectHandler implements ColorPickerDialog.ColorSelectListener {
        public final ColorPickerDialog colorDialog;

        public ColorSelectHandler(ColorPickerDialog colorDialog) {
            this.colorDialog = colorDialog;
        }
    }

    /**
     * Nothing is written before save, so leaving here discards every edit.
     */
    public void workoutItemCancelClick(View v) {
        finish();
    }

    /**
     * Empty or blank incline and rate fields become "0" before validation, so the later parseInt
     * calls receive a number. Checks run in the order name, resistance, duration, and because they
     * are chained with else-if only the first failure shows a toast. The duration fails when it
     * parses to zero or less.
     */
    public void workoutItemSaveClick(View v) {


        if (WorkoutHelper.isNullOrEmpty(inclineEdit.getText().toString())
                || WorkoutHelper.isBlank(inclineEdit.getText().toString())) {
            inclineEdit.setText("0");
        }

        if (WorkoutHelper.isNullOrEmpty(spmEdit.getText().toString())
                || WorkoutHelper.isBlank(spmEdit.getText().toString())) {
            spmEdit.setText("0");
        }

        boolean valid = true;

        if (WorkoutHelper.isNullOrEmpty(nameSpinner.getText().toString())
                || WorkoutHelper.isBlank(nameSpinner.getText().toString())) {
            valid = false;
            Toast.makeText(this, R.string.validation_name_empty, Toast.LENGTH_SHORT).show();
        } else if (WorkoutHelper.isNullOrEmpty(resistanceSpinner.getText().toString().trim())
                || WorkoutHelper.isBlank(resistanceSpinner.getText().toString().trim())) {
            valid = false;
            Toast.makeText(this,
                    R.string.validation_resistance_empty,
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (!(DurationFormatter.parse(durationText.getText().toString()) > 0)) {
            valid = false;
            Toast.makeText(this,
                    R.string.validation_duration_empty,
                    Toast.LENGTH_SHORT)
                    .show();
        }


        // An invalid form leaves the activity open with the user's input intact.
        if (valid) {
            realm.a();
            // A new item is linked to the parent program and numbered with count before its fields
            // are set.
            if (workoutItem == null) {
                //new item
                workoutItem = (Workout) RealmHelper.createObject(realm, Workout.class, true);
                workoutItem.setProgram(workout);
                workoutItem.setNumber(this.count);
            }
            // Every field is overwritten from the trimmed form text, whether the item is new or
            // existing. The rate comes from the spm field and the level from colorIndex.
            workoutItem.setName(nameSpinner.getText().toString().trim());
            workoutItem.setDuration(DurationFormatter.parse(durationText.getText().toString().trim()));
            workoutItem.setIncline(Integer.parseInt(inclineEdit.getText().toString().trim()));
            workoutItem.setRate(Integer.parseInt(spmEdit.getText().toString().trim()));
            workoutItem.setRpmMode(sprintSwitch.isChecked());
            workoutItem.setResistance(resistanceSpinner.getText().toString().trim());
            workoutItem.setLevel(colorIndex);
            realm.e(true);
            // Finishes only after the writes are done.
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            // The home arrow enabled in onCreate acts like cancel.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate, after the activity's own teardown.
        realm.close();
    }
}
