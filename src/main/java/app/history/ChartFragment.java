/*
 * Draws workout history as a combined chart, with bars for duration divided by 60 and a line for
 * calories, one x position per entry. updateEntries runs once from onCreateView with the
 * activity's workoutGroups and again through the HistoryListener interface. It stores the
 * grouping, reverses a copy of the list and hands it to renderChart. renderChart either clears the
 * chart or builds the labels, data sets and view-port job in renderChartWithEntries. onCreateView
 * must run first because it assigns activity and chart, and the grouping field decides both the
 * label format and the right-axis value.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.c.a.a.e.m;
import c.c.a.a.e.n;
import c.c.a.a.e.o;

import app.workout.util.WorkoutHelper;

import com.github.mikephil.charting.charts.CombinedChart;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.history.HistoryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ChartFragment extends Fragment
        implements HistoryListener {

    /**
     * Assigned from getActivity() in onCreateView and used for string lookups while the data sets
     * are built.
     */
    public HistoryActivity activity;

    public CombinedChart chart;

    /**
     * Set by updateEntries and read during rendering, which takes the grouping from this field
     * rather than from a parameter.
     */
    public HistoryAdapter.HistoryGrouping grouping;

    /**
     * Utility method to initialize bar chart (or reset chart if no entries available).
     *
     * @param entries data set to use.
     */
    public final void renderChart(ArrayList<HistoryEntry> entries) {
        // An empty list clears three chart fields and redraws, so no old bars remain, for example
        // after ClearAllHistoryListener empties the history.
        if (entries.size() == 0) {
            // reset chart if there are no elements
            chart.d = null;
            chart.B = false;
            chart.C = null;

            chart.invalidate();
        } else {
            // otherwise, set up for rendering
            renderChartWithEntries(entries);
        }

        chart.invalidate();
    }

    /**
     * Utility method to initialize bar chart - separate method to make things clearer.
     */
    private void renderChartWithEntries(ArrayList<HistoryEntry> entries) {
        // Every loop below uses the same index i for the label, the bar and the line point, so x
        // value i always lines up with labels.get(i).
        final int valueCount = entries.size();

        // one x-axis label per entry, formatted for the current grouping
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < valueCount; i++) {
            // Entries come in the reverse of the activity's list order, because updateEntries
            // reverses its copy.
            HistoryEntry item = (HistoryEntry) entries.toArray()[i];
            String label;
            // WORKOUT and DAY both use a plain date, MONTH asks the entry for its month text, and
            // WEEK builds a date range.
            if (grouping == HistoryAdapter.HistoryGrouping.WORKOUT) {
                label = WorkoutHelper.formatDate(item.date);
            } else if (grouping == HistoryAdapter.HistoryGrouping.MONTH) {
                label = item.formatMonth(getContext());
            } else if (grouping == HistoryAdapter.HistoryGrouping.DAY) {
                label = WorkoutHelper.formatDate(item.date);
            } else if (grouping == HistoryAdapter.HistoryGrouping.WEEK) {
                // first and last day of the entry's week
                Calendar entryCalendar = Calendar.getInstance();
                entryCalendar.setTime(item.date);
                Calendar weekCalendar = new GregorianCalendar();
                weekCalendar.clear();
                weekCalendar.set(Calendar.YEAR, entryCalendar.getWeekYear());
                weekCalendar.set(Calendar.WEEK_OF_YEAR, entryCalendar.get(Calendar.WEEK_OF_YEAR));
                Date weekStart = weekCalendar.getTime();
                weekCalendar.add(Calendar.DAY_OF_YEAR, 6);
                Date weekEnd = weekCalendar.getTime();
                label = WorkoutHelper.formatDate(weekStart) + " - " + WorkoutHelper.formatDate(weekEnd);
            } else {
                // Reached only when grouping is null, since all four enum values are handled
                // above.
                label = "wrong";
            }
            labels.add(label);
        }

        // Turns an axis value back into a label. Values below 0 or at or above the label count
        // return an empty string, and a fractional value such as 2.7 is truncated to label index
        // 2.
        c.c.a.a.f.d_2 xAxisFormatter = new c.c.a.a.f.d_2() {

            @Override
            public String a(float value, c.c.a.a.d.a_2 axis) {
                if (value >= labels.size() || value < 0) return "";
                else return labels.get((int) value);
            }

        };

        chart.getXAxis().g = xAxisFormatter;

        c.c.a.a.d.i rightAxis = chart.getAxisRight();
        // Starts with 1000 for WORKOUT and DAY; MONTH then overrides it with 3000 and WEEK with
        // 1500, and the last call wins.
        rightAxis.f(1000f);

        // larger groupings use a larger axis value
        if (grouping == HistoryAdapter.HistoryGrouping.MONTH) {
            rightAxis.f(3000f);
        }
        if (grouping == HistoryAdapter.HistoryGrouping.WEEK) {
            rightAxis.f(1500f);
        }

        // bar entries: duration divided by 60
        ArrayList<c.c.a.a.e.c_2> warmUpCoolDownEntries = new ArrayList<c.c.a.a.e.c_2>();
        for (int i = 0; i < valueCount; i++) {
            HistoryEntry item = (HistoryEntry) entries.toArray()[i];

            // Float division: a duration of 1800 gives a bar of 30.0 and 90 gives 1.5.
            warmUpCoolDownEntries.add(new c.c.a.a.e.c_2(i, item.duration / 60.0f));
        }

        // line entries: calories burned
        ArrayList<m> calorieEntries = new ArrayList<m>();
        for (int i = 0; i < valueCount; i++) {
            HistoryEntry item = (HistoryEntry) entries.toArray()[i];

            // The calorie points use the same x index i, so each point sits over its bar.
            calorieEntries.add(new c.c.a.a.e.c_2(i, item.calories));
        }

        c.c.a.a.e.b_2 warmUpCoolDownSet = new c.c.a.a.e.b_2(warmUpCoolDownEntries,
                activity.getString(R.string.history_chart_caption));

        warmUpCoolDownSet.j0(WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText));
        warmUpCoolDownSet.w = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        warmUpCoolDownSet.s = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);

        int textColor = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        // The b list is cleared before adding, so it holds exactly one colour rather than adding
        // to any defaults.
        warmUpCoolDownSet.b.clear();
        warmUpCoolDownSet.b.add(Integer.valueOf(textColor));

        warmUpCoolDownSet.a = c.c.a.a.l.a_2
                .a(new int[]{WorkoutHelper.getCompatColor(getActivity(), R.color.colorWarmUpCoolDown)});

        // The bar set gets the LEFT value and the calorie set below gets RIGHT, so the two series
        // use different axis settings; both axes are configured in onCreateView.
        warmUpCoolDownSet.d = c.c.a.a.d.i.a_2.LEFT;

        o caloriesBurnedSet = new o(calorieEntries,
                activity.getString(R.string.cal));

        caloriesBurnedSet.j0(WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText));
        caloriesBurnedSet.s = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);

        int textColor2 = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        caloriesBurnedSet.b.clear();
        caloriesBurnedSet.b.add(Integer.valueOf(textColor2));

        caloriesBurnedSet.a = c.c.a.a.l.a_2
                .a(new int[]{WorkoutHelper.getCompatColor(getActivity(), R.color.colorForwardBackward)});

        caloriesBurnedSet.d = c.c.a.a.d.i.a_2.RIGHT;

        caloriesBurnedSet.z = c.c.a.a.l.i.d(3f);
        caloriesBurnedSet.J = false;

        // combined chart
        c.c.a.a.e.k data = new c.c.a.a.e.k();

        c.c.a.a.e.a_2 barWarmUpCoolDownData = new c.c.a.a.e.a_2();
        barWarmUpCoolDownData.b(warmUpCoolDownSet);
        barWarmUpCoolDownData.i_2.add(warmUpCoolDownSet);

        data.k = barWarmUpCoolDownData;
        data.j();

        n lineCaloriesBurnedData = new n();
        lineCaloriesBurnedData.b(caloriesBurnedSet);
        lineCaloriesBurnedData.i_2.add(caloriesBurnedSet);

        data.j = lineCaloriesBurnedData;
        data.j();

        // These loops run after both the bar and line children are attached to data, so the 10f
        // setting and the formatter reach both sets.
        for (c.c.a.a.h.b.d_2 set : data.i_2) {
            set.o(10f);
        }

        // one shared value formatter for all sets
        ChartIntegerFormatter yFormatter = new ChartIntegerFormatter();
        for (c.c.a.a.h.b.d_2 set : data.i_2) {
            set.n(yFormatter);
        }


        chart.setData(data);

        c.c.a.a.l.j viewPortHandler = chart.v;
        c.c.a.a.l.g transformer = chart.f0;

        // The job is taken from a_2.j and filled with the view-port handler, the entry count, the
        // transformer and the chart before it is posted or queued.
        c.c.a.a.i.a_2 job = (c.c.a.a.i.a_2) c.c.a.a.i.a_2.j.b();
        job.e = viewPortHandler;
        job.f = valueCount;
        job.g = 0f;
        job.h = transformer;
        job.i = chart;

        c.c.a.a.l.j viewPortHandler2 = chart.v;
        if (viewPortHandler2.d > 0f && viewPortHandler2.c > 0f) {
            // view port already measured: post the job, otherwise queue it
            chart.post(job);
        } else {
            chart.G.add(job);
        }

        // The first argument grows with the entry count: 30 entries give 1.0 and 90 give 3.0,
        // matching the limit of 30 set in onCreateView.
        chart.q(valueCount / 30f, 1f, 0f, 0f);

        chart.k();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a HistoryActivity; the fragment reads its workoutGroups and
        // strings.
        this.activity = (HistoryActivity) getActivity();

        View historyView = inflater.inflate(R.layout.history_chartview_page_fragment, container, false);

        chart = historyView.findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        // empty description
        c.c.a.a.d.c_2 description = new c.c.a.a.d.c_2();
        description.g = "";
        chart.setDescription(description);

        // if more than this many values to display, value labels (data points) are hidden
        chart.setMaxVisibleValueCount(30);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        c.c.a.a.d.h xAxis = chart.getXAxis();
        xAxis.f = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        xAxis.O = c.c.a.a.d.h.a_2.BOTTOM;
        xAxis.t = false;
        xAxis.q = 1f;
        xAxis.r = true;
        c.c.a.a.d.i rightAxis = chart.getAxisRight();
        rightAxis.u = true;
        rightAxis.a = true;
        rightAxis.f = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        rightAxis.t = false;
        rightAxis.D = true;
        rightAxis.G = 0f;
        // H is kept equal to |F - G| now that G is set to 0; the left axis below does the same.
        rightAxis.H = Math.abs(rightAxis.F - 0f);
        c.c.a.a.d.i leftAxis = chart.getAxisLeft();
        leftAxis.a = true;
        leftAxis.f = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        leftAxis.t = false;
        leftAxis.D = true;
        leftAxis.G = 0f;
        leftAxis.H = Math.abs(leftAxis.F - 0f);

        chart.setDrawGridBackground(false);

        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        c.c.a.a.d.e_2 l = chart.getLegend();
        l.f = WorkoutHelper.getCompatColor(getContext(), R.color.colorLightText);
        l.j = c.c.a.a.d.e_2.e_3.BOTTOM;
        l.i_2 = c.c.a.a.d.e_2.c_2.LEFT;
        l.k = c.c.a.a.d.e_2.d_2.HORIZONTAL;
        l.n = c.c.a.a.d.e_2.b_2.CIRCLE;
        l.o = 9f;
        l.e = c.c.a.a.l.i.d(15f);
        l.r = 15f;

        // The chart starts in WORKOUT grouping and renders at once; this needs chart and activity
        // assigned above.
        this.grouping = HistoryAdapter.HistoryGrouping.WORKOUT;

        // workoutGroups must not be null, because the ArrayList copy constructor in updateEntries
        // throws on null.
        List<HistoryEntry> entries = activity.workoutGroups;

        updateEntries(entries, this.grouping);

        return historyView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateEntries(List<HistoryEntry> entries, HistoryAdapter.HistoryGrouping grouping) {
        this.grouping = grouping;

        // copy in reversed order
        ArrayList<HistoryEntry> listData = new ArrayList<HistoryEntry>(entries);
        Collections.reverse(listData);

        renderChart(listData);
    }

    /**
     * Used for the values on both bars and line points. Any value under 1, including 0 or a
     * negative number, is shown as "1".
     */
    public class ChartIntegerFormatter implements c.c.a.a.f.e_2 {

        /**
         * Values below 1 are shown as "1", others rounded.
         */
        @Override
        public String a(float value, m entry, int dataSetIndex,
                                        c.c.a.a.l.j viewPortHandler) {
            String formattedValue = "";
            if (value < 1f) {
                formattedValue = "1";
            } else {
                // Math.round rounds half up: 2.5 gives "3", 2.49 gives "2" and 1.0 gives "1".
                formattedValue = String.valueOf(Math.round(value));
            }

            return formattedValue;
        }
    }
}
