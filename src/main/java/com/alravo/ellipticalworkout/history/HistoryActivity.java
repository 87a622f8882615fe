/*
 * Shows the workout history: it loads every WorkoutSummary through the handle from l.s(), sums the
 * workouts into four lists (per workout, day, week and month), writes the overall totals, and
 * pushes the list for the current grouping to both pager pages. The grouping is picked from a
 * popup menu. The options menu starts a file picker to export or import CSV, or asks before
 * clearing history. A successful import rebuilds the groups and totals and refreshes the pages.
 * buildGroups must run before updateTotals or refreshPages, because both read the lists it fills.
 * The handle is closed in onDestroy.
 */
package com.alravo.ellipticalworkout.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.history.ClearAllHistoryListener;
import app.history.DismissDialogListener;
import app.history.HistoryAdapter;
import app.history.HistoryEntry;
import app.history.HistoryListener;
import app.history.HistoryPagerAdapter;

import app.model.WorkoutSummary;

import app.workout.util.WorkoutHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.editors.CustomFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerActivity;

import app.workout2.l;
import app.workout2.u;
import app.workout2.v;

import io.realm.internal.TableQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoryActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener  {
    /**
     * Obtained in onCreate before any query, read by loadWorkouts and the CSV import, and closed
     * in onDestroy.
     */
    public l realm;
    /**
     * Its fragments list must hold HistoryListener pages at index 0 and 1 for getFirstPage and
     * getSecondPage.
     */
    public HistoryPagerAdapter pagerAdapter;
    public TextView emptyHistoryView;


    /**
     * Current grouping: starts as WORKOUT in onCreate, is changed by onMenuItemClick and is
     * reapplied after an import.
     */
    public HistoryAdapter.HistoryGrouping period;
    /**
     * Filled only by buildGroups; each entry holds summed duration and calories plus the dates of
     * its workouts, listed newest group first.
     */
    public ArrayList<HistoryEntry> dayGroups;
    public ArrayList<HistoryEntry> weekGroups;
    public ArrayList<HistoryEntry> monthGroups;
    public ArrayList<HistoryEntry> workoutGroups;
    /**
     * Shows the label of the grouping held in period.
     */
    public Button periodButton;

    // all workouts, newest first
    public final List<WorkoutSummary> loadWorkouts(){
        app.workout2.b_2 baseRealm = this.realm;
        baseRealm.c();
        TableQuery query = baseRealm.f.b(WorkoutSummary.class).b.a();
        // The descending sort on "date" gives the newest-first order that buildGroups keeps
        // through its insertion-ordered maps.
        return (0 != 0 ? u.c(baseRealm, query.a(), null) : u.d(baseRealm, query.a(), WorkoutSummary.class))
                .o("date", v.DESCENDING);
    }

    /**
     * Needs onCreate to have set pagerAdapter and its fragments list to have an entry at index 0,
     * or this throws.
     */
    public final HistoryListener getFirstPage(){
        return (HistoryListener) pagerAdapter.fragments.get(0);
    }

    /**
     * Loads the workouts once, then makes one pass per grouping. Each pass keys a LinkedHashMap,
     * so groups keep first-seen order, which is newest first. A group's HistoryEntry is built from
     * its first, newest summary, so its date is that group's latest workout. With no workouts, all
     * four lists end up empty.
     */
    public final void buildGroups() {

        List<WorkoutSummary> summaries = loadWorkouts();

        //Workouts
        ArrayList<HistoryEntry> historyEntries = new ArrayList<>();
        for(WorkoutSummary summary :summaries)   {
            // One entry per workout, with that workout's own date as the only element of dates.
            HistoryEntry tmpEntry = new HistoryEntry(summary.getDate(), summary.getDuration(), summary.getCalories());
            tmpEntry.dates.add(summary.getDate());
            historyEntries.add(tmpEntry);
        }
        workoutGroups = historyEntries;

        //Days
        Map<Date, HistoryEntry> dayMap = new LinkedHashMap();
        for(WorkoutSummary summary :summaries)   {
            // Calendar.getInstance uses the default time zone and locale, so day, week and month
            // boundaries follow the device settings.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(summary.getDate());
            // Clearing the time fields maps every workout on the same calendar day to one Date
            // key; for example 09:15 and 18:40 on one day both become midnight of that day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            // A repeated key adds the duration and calories into the existing entry and appends
            // the workout's date.
            if (dayMap.containsKey(date)) {
                dayMap.get(date).duration += summary.getDuration();
                dayMap.get(date).calories += summary.getCalories();
                dayMap.get(date).dates.add(summary.getDate());
            } else {
                HistoryEntry tmpEntry = new HistoryEntry(summary.getDate(), summary.getDuration(), summary.getCalories());
                tmpEntry.dates.add(summary.getDate());
                dayMap.put(date, tmpEntry);
            }
        }
        dayGroups = new ArrayList<>(dayMap.values());

        //month
        Map<Integer, HistoryEntry> monthMap = new LinkedHashMap<>();
        for(WorkoutSummary summary :summaries)   {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(summary.getDate());
            // key: year * 100 + month
            int date = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH);
            if (monthMap.containsKey(date)) {
                monthMap.get(date).duration += summary.getDuration();
                monthMap.get(date).calories += summary.getCalories();
                monthMap.get(date).dates.add(summary.getDate());
            } else {
                HistoryEntry tmpEntry = new HistoryEntry(summary.getDate(), summary.getDuration(), summary.getCalories());
                tmpEntry.dates.add(summary.getDate());
                monthMap.put(date, tmpEntry);
            }
        }
        monthGroups = new ArrayList<>(monthMap.values());

        //week
        Map<Integer, HistoryEntry> weekMap = new LinkedHashMap<>();
        for(WorkoutSummary summary :summaries)   {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(summary.getDate());
            // key: week-based year * 100 + week of year
            int date = calendar.getWeekYear() * 100 + calendar.get(Calendar.WEEK_OF_YEAR);
            if (weekMap.containsKey(date)) {
                weekMap.get(date).duration += summary.getDuration();
                weekMap.get(date).calories += summary.getCalories();
                weekMap.get(date).dates.add(summary.getDate());
            } else {
                HistoryEntry tmpEntry = new HistoryEntry(summary.getDate(), summary.getDuration(), summary.getCalories());
                tmpEntry.dates.add(summary.getDate());
                weekMap.put(date, tmpEntry);
            }
        }
        weekGroups = new ArrayList<>(weekMap.values());
    }

    /**
     * Sums over workoutGroups, one entry per workout, so each workout is counted once. Duration is
     * treated as seconds. With no history both sums stay 0.
     */
    public final void updateTotals(){
        TextView totals = (TextView) findViewById(R.id.totalsHistoryTextView);
        int calories = 0;
        int duration = 0;
        for(HistoryEntry item: workoutGroups){
            calories+=item.calories;
            duration +=item.duration;

        }

        String total = calories+ getString(R.string.cal)+" / ";

        // Splits seconds into parts, e.g. 3725 gives h=1, min=2, sec=5.
        int h = duration / 3600;
        int min = (duration % 3600) /  60;
        int sec = duration % 60;

        // Under an hour, only seconds are shown when min is 0, otherwise minutes and two-digit
        // seconds, e.g. 90 gives 1 minute and 30 seconds. From an hour up, zero seconds are left
        // out, leaving a trailing space; otherwise all three show, with the hour padded to width
        // 2, e.g. 3725 gives " 1", then "02" minutes and "05" seconds. A duration of 0 shows "0"
        // with the seconds label.
        String time = (h == 0) ?
                (min ==0) ?
                        ((sec ==0) ? String.format(Locale.getDefault(),"%1d",sec)+getString(R.string.history_seconds_short) : String.format(Locale.CANADA,"%1d",sec)+getString(R.string.history_seconds_short))
                        :
                        String.format(Locale.getDefault(),"%1d",min) + getString(R.string.history_minutes_short) +
                                " " + String.format(Locale.getDefault(),"%02d",sec) + getString(R.string.history_seconds_short) :
                (sec == 0) ?
                        String.format(Locale.getDefault(),"%2d",h)+ getString(R.string.history_hours) +
                                " "+ String.format(Locale.getDefault(),"%02d",min) + getString(R.string.history_minutes_short)+" "  :
                        String.format(Locale.getDefault(),"%2d",h) +getString(R.string.history_hours) +
                                " "+ String.format(Locale.getDefault(),"%02d",min) + getString(R.string.history_minutes_short)+
                                " "+ String.format(Locale.getDefault(),"%02d",sec) + getString(R.string.history_seconds_short) ;

        totals.setText(total+time);

    }
    public final HistoryListener getSecondPage(){
        return (HistoryListener) pagerAdapter.fragments.get(1);
    }

    /**
     * Sends the same list to both pages. A grouping matching none of the four cases updates
     * nothing. The lists must already be built.
     */
    public final void refreshPages(HistoryAdapter.HistoryGrouping grouping){
        if (grouping == HistoryAdapter.HistoryGrouping.WORKOUT){
            getFirstPage().updateEntries(workoutGroups, grouping);
            getSecondPage().updateEntries(workoutGroups, grouping);
        }
        if (grouping == HistoryAdapter.HistoryGrouping.DAY){
            getFirstPage().updateEntries(dayGroups, grouping);
            getSecondPage().updateEntries(dayGroups, grouping);
        }
        if (grouping == HistoryAdapter.HistoryGrouping.WEEK){
            getFirstPage().updateEntries(weekGroups, grouping);
            getSecondPage().updateEntries(weekGroups, grouping);
        }
        if (grouping == HistoryAdapter.HistoryGrouping.MONTH){
            getFirstPage().updateEntries(monthGroups, grouping);
            getSecondPage().updateEntries(monthGroups, grouping);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed before getSupportActionBar() is queried, so it can return it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must be set before buildGroups, which queries through it.
        realm = l.s();

        emptyHistoryView = (TextView) findViewById(R.id.empty_history_text_view_list);

        periodButton = (Button) findViewById(R.id.periodGroupButton);
        // Clearing the transformation method shows the label as written instead of transformed by
        // the button style.
        periodButton.setText(R.string.action_history_group_by_workout);
        periodButton.setTransformationMethod(null);

        // The groups and totals are ready before the pager adapter is created.
        buildGroups();

        updateTotals();

        // Matches the WORKOUT label set on periodButton above.
        period = HistoryAdapter.HistoryGrouping.WORKOUT;

        androidx.viewpager.widget.ViewPager historyPager = findViewById(R.id.historyPager);
        pagerAdapter = new HistoryPagerAdapter(this, getSupportFragmentManager());
        historyPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; nothing in this activity uses the handle afterwards.
        realm.close();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The ids are checked in separate ifs. An id that matches none leaves period and the label
        // as they were, but refreshPages still runs with the current period.
        int i = item.getItemId();
        if (i == R.id.action_history_group_by_workout) {
            period = HistoryAdapter.HistoryGrouping.WORKOUT;
            periodButton.setText(R.string.action_history_group_by_workout);
        }
        if (i == R.id.action_history_group_by_day) {
            period = HistoryAdapter.HistoryGrouping.DAY;
            periodButton.setText(R.string.action_history_group_by_day);
        }
        if (i == R.id.action_history_group_by_week) {
            period = HistoryAdapter.HistoryGrouping.WEEK;
            periodButton.setText(R.string.action_history_group_by_week);
        }
        if (i == R.id.action_history_group_by_month) {
            period = HistoryAdapter.HistoryGrouping.MONTH;
            periodButton.setText(R.string.action_history_group_by_month);
        }

        refreshPages(period);
        return true;
    }

    /**
     * Shows the grouping choices in a popup anchored to the given view. Because this activity is
     * the listener, a choice comes back to onMenuItemClick.
     */
    public void periodChangeOnLick(View view) {

        PopupMenu popup = new PopupMenu(this, view);

        popup.setOnMenuItemClickListener(this);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_history_periods, popup.getMenu());
        popup.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Export asks for a directory. Request code 1 is the one onActivityResult treats as
            // export.
            case R.id.action_history_export: {
                Intent i = new Intent(this, CustomFilePickerActivity.class);
                // Single selection means the result arrives through data.getData() rather than the
                // path list.
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

                i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
                i.putExtra("nononsense.intent.MODE", AbstractFilePickerActivity.MODE_DIR);

                // Configure initial directory by specifying a String.
                i.putExtra("nononsense.intent.START_PATH", Environment
                        .getExternalStorageDirectory().getPath());

                startActivityForResult(i, 1);
                return true;
            }
            // Import asks for a single file. Request code 2 is the one onActivityResult treats as
            // import.
            case R.id.action_history_import: {
                Intent i = new Intent(this, CustomFilePickerActivity.class);
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

                i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
                i.putExtra("nononsense.intent.MODE", AbstractFilePickerActivity.MODE_FILE);

                // Configure initial directory by specifying a String.
                i.putExtra("nononsense.intent.START_PATH", Environment
                        .getExternalStorageDirectory().getPath());

                startActivityForResult(i, 2);
                return true;
            }

            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
            // The positive button hands this activity to ClearAllHistoryListener and the negative
            // button to DismissDialogListener. The dialog can also be cancelled.
            case R.id.action_clear_history: {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this, R.style.CustomAlertDialogTheme);
                builder.setMessage(R.string.clear_history_question);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_ok, new ClearAllHistoryListener(
                        HistoryActivity.this));
                builder.setNegativeButton(R.string.dialog_no, new DismissDialogListener(
                        HistoryActivity.this));

                AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Acts only on RESULT_OK for request code 1 (export) or 2 (import); then data is read without
     * a null check. Any other code or result is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        String result;
        boolean status;

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Single selection uses data.getData(). Otherwise each path in
            // "nononsense.intent.PATHS" is handled in turn, with its own toast, and a missing list
            // does nothing.
            if (!data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                // The chosen Uri goes through WorkoutHelper.uriToFile and back into a file Uri
                // before it is used.
                Uri uri = Uri.fromFile(WorkoutHelper.uriToFile(data.getData()));

                // Reloads the workouts so the CSV matches the stored history, and toasts success
                // or error from the returned flag.
                status = WorkoutHelper.exportHistoryCsv(loadWorkouts(),uri);
                Toast.makeText(this, status ? R.string.export_success : R.string.export_error,
                        Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> paths = data.getStringArrayListExtra("nononsense.intent.PATHS");
                if (paths != null) {
                    for (String path: paths) {
                        Uri uri = Uri.fromFile(WorkoutHelper.uriToFile(Uri.parse(path)));
                        status = WorkoutHelper.exportHistoryCsv(loadWorkouts(),uri);
                        Toast.makeText(this, status ? R.string.export_success : R.string.export_error,
                                Toast.LENGTH_LONG).show();

                    }
                }
            }
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (!data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                Uri uri = Uri.fromFile(WorkoutHelper.uriToFile(data.getData()));
                // The import returns a message string, which is shown as the toast.
                result = WorkoutHelper.importHistoryCsv(this,uri,realm);
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> paths = data
                        .getStringArrayListExtra("nononsense.intent.PATHS");
                if (paths != null) {
                    for (String path: paths) {
                        Uri uri = Uri.fromFile(WorkoutHelper.uriToFile(Uri.parse(path)));
                        result = WorkoutHelper.importHistoryCsv(this,uri,realm);
                        Toast.makeText(this, result, Toast.LENGTH_LONG).show();

                    }
                }
            }
            // Only after an import are the groups and totals rebuilt, in the same order as
            // onCreate. The pages are then refreshed with the current grouping so they show the
            // imported workouts.
            buildGroups();
            updateTotals();
            refreshPages(period);
        }
    }

}
