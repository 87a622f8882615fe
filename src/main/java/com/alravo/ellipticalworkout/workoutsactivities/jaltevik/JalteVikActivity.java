/*
 * Shows the items of one saved workout in a list and lets the user add, reorder, rename, delete,
 * export and share them. onCreate looks the workout up by the id passed in the "Workout" extra.
 * onResume builds the adapter and list on the first call and reloads the items on later calls.
 * Dragging a row only reorders the adapter's list in memory; renumberItems writes each row's
 * position back as its number on pause and before the add screen opens. The duration shown in the
 * menu is the sum of the item durations in the adapter's list.
 */
package com.alravo.ellipticalworkout.workoutsactivities.jaltevik;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.util.WorkoutHelper;
import com.opencsv.CSVWriter;
import app.touch.ItemDragHost;
import app.touch.ItemMoveCallback;
import app.countdown.DurationFormatter;
import app.model.SavedProgram;
import app.model.Workout;
import app.workouts.NameCallback;
import app.jaltevik.DeleteAllItemsListener;
import app.jaltevik.NoOpClickListener;
import app.jaltevik.JalteVikAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.editors.CustomFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerActivity;

import app.workout2.l;
import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import app.workout2.u;
import app.workout2.v;
import io.realm.internal.TableQuery;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The page showing the list of items in a workout.
 */
public class JalteVikActivity extends AppCompatActivity implements ItemDragHost {

    /**
     * When set, pausing the activity does not renumber the items.
     */
    public boolean skipSave;
    /**
     * A workout is what is shown in this activity.
     */
    public SavedProgram workout;
    /**
     * Built on the first onResume together with the adapter, so it is null until then.
     */
    public RecyclerView recyclerView;
    public JalteVikAdapter adapter;
    /**
     * Obtained from l.s() in onCreate and closed in onDestroy; every query and write in this
     * activity goes through it.
     */
    public l realm;
    /**
     * Only created when the workout is not a default one, so it stays null for default workouts.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateDurationTitle checks it before
     * setting the title.
     */
    public MenuItem durationMenuItem;

    /**
     * Starts AddWorkoutItemActivity with the workout id. A null item means a new item, and the
     * screen gets "Count", the current number of rows (0 if the adapter is not built yet); with
     * three rows it gets 3, one past the last stored number. An existing item is passed by its
     * stored number instead.
     */
    public static void openAddWorkoutItem(final JalteVikActivity activity, final Workout workoutItem) {
        final Intent intent = new Intent(activity, AddWorkoutItemActivity.class);
        intent.putExtra("Workout", activity.workout.getId());
        if (workoutItem == null) {
            int count = 0;
            // Workout item null means it's a new one.
            if (activity.adapter != null) {
                count = activity.adapter.getItemCount();
            }
            intent.putExtra("Count", count);
        } else {
            intent.putExtra("WorkoutItemNumber", workoutItem.getNumber());
        }
        activity.startActivity(intent);
    }

    /*
     * Stores the current position of each item as its number.
     */
    public final void renumberItems() {
        // Writes each row's list index as its number between realm.a() and realm.e(true). After
        // dragging [A, B, C] into [B, A, C], B becomes 0, A 1 and C 2. It needs the adapter, which
        // onResume creates before any pause or click can happen.
        realm.a();
        for (int i = 0; i < adapter.jalteVik.size(); i++) {
            adapter.jalteVik.get(i).setNumber(i);
        }
        realm.e(true);
    }

    /**
     * Update the workout duration string in the action bar.
     */
    public final void updateDurationTitle() {
        // Menu item may also be null
        if (adapter == null) {
            return;
        }
        if (adapter.jalteVik == null) {
            return;
        }
        // Durations are summed as stored; the shared CSV labels them in seconds, so items of 60
        // and 90 give 150 for DurationFormatter.format.
        int total = 0;
        for (final Workout w : adapter.jalteVik) {
            total += w.getDuration();
        }
        final String title = DurationFormatter.format(total);
        if (this.durationMenuItem != null) {
            // The menu may not have been created yet.
            this.durationMenuItem.setTitle(title);
        }
    }

    /**
     * Handles the result of the file picker started for the export.
     *
     * @param requestCode Type of request, this code is our code in this case.
     * @param resultCode Should be -1.
     * @param data The result data that contains the selected paths.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1, which the export menu item uses, and only a RESULT_OK result lead
        // to an export.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        // The picker is started with multiple selection off, so the single-path branch is the
        // usual one. The other branch reads the picker's path list and exports to each path, with
        // one toast per path.
        if (!data.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
            final Uri uri = data.getData();
            // The picked Uri is turned into a File and back into a file Uri for exportWorkoutCsv,
            // whose boolean result chooses the success or error toast.
            final Uri fromFile = Uri.fromFile(WorkoutHelper.uriToFile(uri));
            final boolean exportWorkout = WorkoutHelper.exportWorkoutCsv(realm, workout, fromFile);
            final Toast toast = exportWorkout ? Toast.makeText(this, R.string.export_success, Toast.LENGTH_LONG) : Toast.makeText(this, R.string.export_error, Toast.LENGTH_LONG);
            toast.show();
        } else {
            final ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("nononsense.intent.PATHS");
            if (stringArrayListExtra != null) {
                for (final String path : stringArrayListExtra) {
                    final Uri pathUri = Uri.parse(path);
                    final Uri pathFileUri = Uri.fromFile(WorkoutHelper.uriToFile(pathUri));
                    final boolean exported = WorkoutHelper.exportWorkoutCsv(realm, workout, pathFileUri);
                    final Toast pathToast = exported ? Toast.makeText(this, R.string.export_success, Toast.LENGTH_LONG) : Toast.makeText(this, R.string.export_error, Toast.LENGTH_LONG);
                    pathToast.show();
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_workout_items);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        final FloatingActionButton addWorkoutItemFab = (FloatingActionButton)this.findViewById(R.id.addWorkoutItemFab);
        // Renumbering first makes the stored numbers match the order shown, so the "Count" passed
        // to the add screen follows the last stored number.
        addWorkoutItemFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                renumberItems();
                openAddWorkoutItem(JalteVikActivity.this, null);
            }
        });
        this.realm = l.s();
        // The extra must be a Long; unboxing it into a primitive means the id used below is never
        // null.
        final long workoutId = (Long)this.getIntent().getSerializableExtra("Workout");
        // Look up the workout whose id was passed in.
        realm.c();
        // Builds a query on the SavedProgram "id" column. Because id comes from a primitive long,
        // the equality branch is the one taken.
        final RealmObjectSchema schema = realm.f.b(SavedProgram.class);
        final TableQuery query = schema.b.a();
        final Long id = workoutId;
        final long[] columnIndices = schema.a("id", RealmFieldType.INTEGER);
        if (id == null) {
            query.nativeIsNull(query.d, columnIndices);
            query.h = false;
        } else {
            query.nativeEqual(query.d, columnIndices, id);
            query.h = false;
        }
        query.b();
        // The search starts at row 0. A negative row index means no match and leaves workout null.
        final long rowIndex = query.nativeFind(query.d, 0L);
        this.workout = (SavedProgram)(rowIndex >= 0L ? realm.h(SavedProgram.class, null, rowIndex) : null);
        // Default (preset) workouts get no add button. The menu also hides rename and delete for
        // them, and onResume attaches no drag helper.
        if (this.workout.isDefault()) {
            addWorkoutItemFab.setEnabled(false);
            addWorkoutItemFab.setVisibility(View.GONE);
        }
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(this.workout.getName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_workout_items, menu);
        if (workout.isDefault()) {
            menu.findItem(R.id.action_workout_delete).setVisible(false);
            menu.findItem(R.id.action_workout_rename).setVisible(false);
        }
        // The menu item is stored and the title set here because onResume may have run before the
        // menu existed and skipped the title.
        this.durationMenuItem = menu.findItem(R.id.action_workout_duration);
        updateDurationTitle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The item ids are checked one after another, not as else-if branches, and every path ends
        // in the super call.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        if (menuItem.getItemId() == R.id.action_workout_rename) {
            WorkoutHelper.showNameDialog(this, new NameCallback() {
                @Override
                public void onNameConfirmed(final String s) {
                    // A name that is blank, null or empty is ignored. Otherwise it is saved, and
                    // the title is reread from the workout.
                    if (!WorkoutHelper.isBlank(s) && !WorkoutHelper.isNullOrEmpty(s)) {
                        realm.a();
                        workout.setName2(s);
                        realm.e(true);
                        if (JalteVikActivity.this.getSupportActionBar() != null) {
                            JalteVikActivity.this.getSupportActionBar().setTitle(workout.getName());
                        }
                    }
                }
            });
        }
        if (menuItem.getItemId() == R.id.action_workout_delete) {
            final SavedProgram workout = this.workout;
            if (!workout.isDefault()) {
                // Make sure this is not preset workout.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
                alertDialogBuilder.setMessage(R.string.delete_workout_message);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(R.string.dialog_ok, new DeleteAllItemsListener(this, workout));
                alertDialogBuilder.setNegativeButton(R.string.dialog_no, new NoOpClickListener(this));
                alertDialogBuilder.create().show();
            }
        }
        if (menuItem.getItemId() == R.id.action_workout_export) {
            // Opens the picker in directory mode with single selection and no folder creation,
            // starting at external storage. The chosen folder comes back to onActivityResult under
            // request code 1.
            final Intent intent = new Intent(this, CustomFilePickerActivity.class);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
            intent.putExtra("nononsense.intent.MODE", AbstractFilePickerActivity.MODE_DIR);
            intent.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());
            this.startActivityForResult(intent, 1);
        }
        if (menuItem.getItemId() == R.id.action_workout_share) {
            final SavedProgram savedProgram = this.workout;
            // Sharing writes a CSV into the external cache directory. If that directory is null,
            // nothing happens.
            final File externalCacheDir = this.getExternalCacheDir();
            if (externalCacheDir != null) {
                // The header array is reused as the row buffer: each item overwrites all eight
                // cells before writeNext, so the cell order must match the header order.
                final String[] array = { "INDEX", "NAME", "DURATION(SEC)", "COLOR(0-8)", "SPRINT", "RESISTANCE", "SPM", "INCLINE" };
                CSVWriter instance = null;
                try {
                    // Load the items of this workout ordered by their number.
                    realm.c();
                    final RealmObjectSchema schema = realm.f.b(Workout.class);
                    final TableQuery query = schema.b.a();
                    final Long workoutId = savedProgram.getId();
                    // Selects the items whose "workout.id" equals this workout's id and sorts them
                    // by "number" ascending. The rows therefore follow the numbers last stored by
                    // renumberItems.
                    final long[] columnIndices = schema.a("workout.id", RealmFieldType.INTEGER);
                    if (workoutId == null) {
                        query.nativeIsNull(query.d, columnIndices);
                        query.h = false;
                    } else {
                        query.nativeEqual(query.d, columnIndices, workoutId);
                        query.h = false;
                    }
                    final List<Workout> items = u.d(realm, query.a(), Workout.class).o("number", v.ASCENDING);
                    // The file is named after the workout, so sharing the same workout again
                    // overwrites the earlier file.
                    instance = new CSVWriter(new FileWriter(externalCacheDir.getPath() + "/" + savedProgram.getName() + ".csv"));
                    instance.writeNext(array);
                    for (final Workout item : items) {
                        array[0] = String.valueOf(item.getNumber());
                        array[1] = item.getName();
                        array[2] = String.valueOf(item.getDuration());
                        array[3] = String.valueOf(item.getLevel());
                        array[4] = String.valueOf(item.getRpmMode());
                        array[5] = item.getResistance();
                        array[6] = String.valueOf(item.getSpm());
                        array[7] = String.valueOf(item.getIncline());
                        instance.writeNext(array);
                    }
                    // The chooser gets a SEND intent typed text/plain, with the workout name as
                    // subject and the file Uri as stream. FLAG_ACTIVITY_NEW_TASK is set on it.
                    final Uri fromFile = Uri.fromFile(new File(externalCacheDir.getPath() + "/" + savedProgram.getName() + ".csv"));
                    final Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", savedProgram.getName());
                    sendIntent.putExtra("android.intent.extra.STREAM", fromFile);
                    final Intent chooser = Intent.createChooser(sendIntent, this.getString(R.string.share)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(chooser);
                }
                catch (Exception ex) {
                    Log.e("MPAndroidChart", "exportSecrets", ex);
                }
                finally {
                    // The writer is closed whether or not writing succeeded, and a failure to
                    // close is logged.
                    if (instance != null) {
                        try {
                            instance.close();
                        }
                        catch (IOException closeException) {
                            Log.e("MPAndroidChart", "exportSecrets", closeException);
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the adapter, the list and the drag support. Later resumes call
        // loadItems so that items added on the add screen appear.
        if (adapter == null) {
            // The activity is passed both as the drag host and as the context.
            adapter = new ItemListAdapter(this, this, this.workout, this.realm);
            recyclerView = ((RecyclerView)this.findViewById(R.id.jalteVikRecyclerView));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();
            if (!workout.isDefault()) {
                // Drag reordering is attached only for non-default workouts, matching the hidden
                // add button and menu items.
                final ItemMoveCallback itemMoveCallback = new ItemMoveCallback(adapter);
                itemTouchHelper = new ItemTouchHelper(itemMoveCallback);
                // Attach the touch helper to the list, detaching it from a previous list first.
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        } else {
            adapter.loadItems();
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();
        }
        // The duration title is refreshed on every resume, because items may have been added or
        // changed elsewhere.
        updateDurationTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened with l.s() in onCreate.
        realm.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When skipSave is true, the pause leaves the stored numbers unchanged.
        if (!skipSave) {
            renumberItems();
        }
    }

    /**
     * The adapter of this screen's list. A dragged row changes places in the list at once; the
     * new order is stored by renumberItems.
     */
    public class ItemListAdapter extends JalteVikAdapter {
        /**
         * Points back to the enclosing activity instance.
         */
        public final JalteVikActivity activity = JalteVikActivity.this;

        public ItemListAdapter(ItemDragHost host, Context context, SavedProgram workout, l realm) {
            super(host, context, workout, realm);
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Remove then insert shifts the rows in between. Moving 0 to 2 in [A, B, C] gives [B,
            // C] after the removal and [B, C, A] after the insert. Only the in-memory list
            // changes, and every move reports true.
            jalteVik.add(toPosition, jalteVik.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    }
}
