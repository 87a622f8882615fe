/*
 * Shows the saved SavedProgram rows in a RecyclerView split into preset and custom sections, and
 * lets the user create programs or import them from CSV files. onCreate opens the l store, wires
 * the add button and imports any data Uri on the launching intent. onResume reloads the rows and
 * rebuilds the section headers each time the screen returns. Imports also arrive through
 * onNewIntent and through the file picker opened by the import menu item under request code 2. A
 * successful import scrolls to the last row and flashes it, either at once or on the next onResume
 * through pendingScroll. The store is closed in onDestroy.
 */
package com.alravo.ellipticalworkout.workoutsactivities.workouts;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.workout.util.WorkoutHelper;
import app.model.SavedProgram;
import app.timepicker.HeaderComparator;
import app.timepicker.SectionedAdapter;
import app.workouts.CancelDialogClickListener;
import app.workouts.DefaultWorkoutsCreator;
import app.workouts.WorkoutsAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.editors.CustomFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerActivity;

import app.workout2.b_2;
import app.workout2.l;
import app.workout2.u;
import app.workout2.v;

import io.realm.internal.TableQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class WorkoutsActivity extends AppCompatActivity {

    public FloatingActionButton addWorkoutButton;
    public WorkoutsAdapter adapter;
    /**
     * Opened in onCreate, or lazily by importWorkoutFromUri, and shared with the adapter and every
     * CSV import.
     */
    public l realm;
    public RecyclerView recyclerView;
    /**
     * Set by an import that succeeds before the list is built; onResume consumes it by calling
     * scrollToLastWorkout, which clears it again.
     */
    public boolean pendingScroll;

    /**
     * Builds a dialog titled with the program's name, with the description shown in a TextView
     * inflated from its own layout.
     */
    public static void showWorkoutDescription(WorkoutsActivity requireActivity, SavedProgram value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity,
                R.style.CustomAlertDialogTheme);
        builder.setTitle(value.getName());
        View view = LayoutInflater.from(requireActivity).inflate(R.layout.workout_description_dialog, null);
        TextView description = view.findViewById(R.id.workout_description_text_view);
        description.setText(value.getDescription());
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new CancelDialogClickListener(requireActivity));
        builder.create().show();
    }

    public static void showCreateDialog(WorkoutsActivity requireActivity) {
        WorkoutHelper.showNameDialog(requireActivity, new DefaultWorkoutsCreator(requireActivity));
    }

    /**
     * Queries every SavedProgram row through the store and returns them sorted by ascending id.
     */
    public final List<SavedProgram> loadWorkouts() {
        b_2 baseRealm = realm;
        baseRealm.c();
        TableQuery query = baseRealm.f.b(SavedProgram.class).b.a();
        // The condition 0 != 0 is always false, so the typed u.d result, keyed by
        // SavedProgram.class, is the one sorted and returned.
        return (0 != 0 ? u.c(baseRealm, query.a(), null) : u.d(baseRealm, query.a(), SavedProgram.class))
                .o("id", v.ASCENDING);
    }

    public final void scrollToLastWorkout() {
        pendingScroll = false;
        if (recyclerView == null) {
            return;
        }
        // The adapter counts only workouts, while the sectioned list adds header rows; with 8
        // workouts and both headers shown, 8 - 1 + 2 = 9 is the index of the last row.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1 + 2);
        final Context context = this;
        // The 50 ms delay runs the lookup after the scroll has been posted; a null holder means
        // the row has no view yet, and the highlight is skipped.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(adapter
                        .getItemCount() - 1 + 2);
                if (vh == null) {
                    return;
                }
                View workoutContainer = vh.itemView;
                if (workoutContainer == null) {
                    return;
                }
                // ArgbEvaluator interpolates each color channel, so the row fades from the
                // popup-menu color to the primary color over 3000 ms.
                ObjectAnimator colorAnim = ObjectAnimator.ofObject(workoutContainer, "backgroundColor",
                        new ArgbEvaluator(),
                        WorkoutHelper.getCompatColor(context, R.color.colorPopupMenu),
                        WorkoutHelper.getCompatColor(context, R.color.colorPrimary));
                colorAnim.setDuration(3000);
                colorAnim.start();
            }
        }, 50);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Only a file picker result that came back with RESULT_OK is handled.
        if (requestCode != 2) {
            return;
        }
        if (responseCode != RESULT_OK) {
            return;
        }
        String msg;
        if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            // Multi-selection results arrive as a list of path strings under the picker's paths
            // extra; a single result arrives as the intent data.
            ArrayList<String> paths = intent.getStringArrayListExtra("nononsense.intent.PATHS");
            if (paths == null) {
                return;
            }
            // Imports paths until the first successful import
            Iterator<String> iterator = paths.iterator();
            // Each attempt shows its own toast; an empty list or a list in which every import
            // fails returns without scrolling.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                // uriToFile and Uri.fromFile together hand the import a file-scheme Uri.
                Uri name = Uri.fromFile(WorkoutHelper.uriToFile(Uri.parse(iterator.next())));
                msg = WorkoutHelper.importProgramCsv(this, name, realm);
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            } while (!msg.equals(getString(R.string.import_success)));
        } else {
            Uri name = Uri.fromFile(WorkoutHelper.uriToFile(intent.getData()));
            msg = WorkoutHelper.importProgramCsv(this, name, realm);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            if (!msg.equals(getString(R.string.import_success))) {
                return;
            }
        }
        scrollToLastWorkout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // Home finishes the activity but still falls through to the import check and the
        // superclass call.
        if (mi.getItemId() == android.R.id.home) {
            finish();
        }

        // Starts the picker for one existing file at the root of external storage; its result
        // returns to onActivityResult under request code 2.
        if (mi.getItemId() == R.id.action_workout_import) {
            Intent i = new Intent(this, CustomFilePickerActivity.class);
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
            i.putExtra("nononsense.intent.MODE", AbstractFilePickerActivity.MODE_FILE);
            i.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());
            startActivityForResult(i, 2);
        }

        return super.onOptionsItemSelected(mi);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (addWorkoutButton != null) {
            addWorkoutButton.setVisibility(View.VISIBLE);
            addWorkoutButton.hide();
            addWorkoutButton.show();
        }

        recyclerView = findViewById(R.id.workoutsRecyclerView);

        // The adapter is built once; later resumes only reload its rows, so programs created while
        // the screen was away appear when it returns.
        if (adapter == null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new WorkoutListAdapter(this, realm);
            adapter.workouts = loadWorkouts();
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();
        } else {
            adapter.workouts = loadWorkouts();
            adapter.notifyDataSetChanged();
        }

        // Header positions count workout rows only: presets start at 0, and the custom header at 6
        // is added only when more than 6 rows exist.
        ArrayList<SectionedAdapter.HeaderItem> sections = new ArrayList<>();
        sections.add(new SectionedAdapter.HeaderItem(0, getString(R.string.preset_workouts)));
        int customWorkoutPosition = 6;
        if (adapter.getItemCount() > customWorkoutPosition) {
            sections.add(new SectionedAdapter.HeaderItem(customWorkoutPosition, getString
                    (R.string.custom_workouts)));
        }
        SectionedAdapter.HeaderItem[] dummy = new SectionedAdapter.HeaderItem[sections.size()];
        // A new SectionedAdapter wraps the same workout adapter on every resume, so headers always
        // match the freshly loaded rows.
        SectionedAdapter mSectionedAdapter = new SectionedAdapter(this,
                R.layout.workouts_recycler_view_group_header_layout, R.id.textView2, adapter);
        SectionedAdapter.HeaderItem[] headers = sections.toArray(dummy);
        mSectionedAdapter.headers.clear();
        Arrays.sort(headers, new HeaderComparator(mSectionedAdapter));
        // Every preceding header shifts the following positions by one
        int offset = 0;
        for (SectionedAdapter.HeaderItem header : headers) {
            // With both headers, the preset header lands at 0 + 0 = 0 and the custom header at 6 +
            // 1 = 7, because the first header takes a row.
            int sectionedPosition = header.offset = header.position + offset;
            mSectionedAdapter.headers.append(sectionedPosition, header);
            offset++;
        }
        mSectionedAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mSectionedAdapter);

        // Performs the scroll requested by an import that ran before the list was ready.
        if (pendingScroll) {
            scrollToLastWorkout();
        }
    }

    /**
     * Opens the store if needed, imports the CSV at the Uri and, on success, defers the scroll to
     * the next onResume, which rebuilds the list first.
     */
    public final void importWorkoutFromUri(Uri uri) {
        if (realm == null) {
            realm = l.s();
        }
        String msg = WorkoutHelper.importProgramCsv(this, uri, realm);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        if (msg.equals(getString(R.string.import_success))) {
            pendingScroll = true;
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_workouts);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The store must be open before the launching intent is imported below, because the import
        // writes through it.
        realm = l.s();
        addWorkoutButton = findViewById(R.id.addWorkoutFab);
        addWorkoutButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCreateDialog(WorkoutsActivity.this);
                    }
                });

        // A data Uri on the launching intent is imported before the first onResume builds the
        // list.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            importWorkoutFromUri(uri);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workout, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the store opened in onCreate or importWorkoutFromUri, which the adapter also
        // holds.
        realm.close();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity are imported the same way as the launching
        // one; the scroll follows on the next onResume.
        Uri uri = intent.getData();
        if (uri != null) {
            importWorkoutFromUri(uri);
        }
    }

    /**
     * The list adapter of this screen. Its row listeners reach the activity through activity.
     */
    public class WorkoutListAdapter extends WorkoutsAdapter {
        public final WorkoutsActivity activity = WorkoutsActivity.this;

        /**
         * Hands the activity's own store to WorkoutsAdapter, so the rows and this screen work on
         * the same instance.
         */
        public WorkoutListAdapter(Context context, l realm) {
            super(context, realm);
        }
    }
}
