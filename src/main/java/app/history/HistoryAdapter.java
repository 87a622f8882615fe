/*
 * Base RecyclerView adapter for history rows. Each row shows the entry's label for the current
 * grouping, its formatted duration, and its calories followed by the cal string. It also has a
 * delete button wired to DeleteIntervalClickListener and a bar whose width in dp scales with the
 * entry's duration against the longest one. maxDuration is computed only in the constructor, so
 * code that changes items must also update maxDuration for the widths to match.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.countdown.DurationFormatter;
import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

import java.util.List;

public abstract class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Bar width limits in dp: no bar is narrower than 20, and the longest entry gets exactly 230.
     */
    private static final long DURATION_MIN_WEIGHT = 20;
    private static final long DURATION_MAX_WEIGHT = 230;

    public List<HistoryEntry> items;
    /**
     * The initial 1 is overwritten by the constructor, which gives 0 for an empty list or when all
     * durations are 0.
     */
    public long maxDuration = 1;

    public HistoryGrouping grouping = HistoryGrouping.WORKOUT;

    public HistoryAdapter(List<HistoryEntry> items) {
        this.items = items;
        maxDuration = findMaxDuration(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_item, parent, false);

        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder novaHolder = (HistoryViewHolder) holder;
        Context context = novaHolder.durationView.getContext();

        HistoryEntry item = items.get(position);
        novaHolder.dateView.setText(item.formatLabel(grouping, context));
        novaHolder.durationView.setText(DurationFormatter.format(item.duration));
        novaHolder.caloriesView.setText(String.valueOf(item.calories) + context.getString(R.string.cal));

        // A new listener is attached on every bind, so a recycled button deletes the entry it now
        // shows.
        novaHolder.deleteButton.setOnClickListener(new DeleteIntervalClickListener(this, item));

        long durationWeight = DURATION_MIN_WEIGHT;
        // Skips the division when maxDuration is 0, leaving every bar at the 20 minimum.
        if (maxDuration > 0) {
            // Integer arithmetic with the multiplication first. With maxDuration 3600, an entry of
            // 1800 gives 230*1800/3600 = 115. An entry of 200 gives 12, which is below 20, so the
            // bar stays at 20.
            long currentWeight = DURATION_MAX_WEIGHT * items.get(position).duration / maxDuration;

            if (currentWeight >= durationWeight) {
                durationWeight = currentWeight;
            }
        }

        // bar width scaled by the entry's share of the longest duration
        ViewGroup.LayoutParams params = novaHolder.walkingProgress.getLayoutParams();
        // dpToPx converts the dp weight into the pixel width set on the bar's existing layout
        // params.
        params.width = (int) WorkoutHelper.dpToPx(durationWeight);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Utility method to find max duration of any history item.
     *
     * @param items items to use.
     */
    public final long findMaxDuration(List<HistoryEntry> items) {
        long max = 0;
        for (HistoryEntry entry : items) {
            if (entry.duration > max) {
                max = entry.duration;
            }
        }
        return max;
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView durationView;
        public TextView caloriesView;
        public View walkingProgress;

        public ImageButton deleteButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.history_recycler_item_dateTextView);
            durationView = itemView.findViewById(R.id.history_recycler_item_durationTextView);
            caloriesView = itemView.findViewById(R.id.history_recycler_item_calories_text_view);
            walkingProgress = itemView.findViewById(R.id.history_recycler_item_walking_progress);
            deleteButton = itemView.findViewById(R.id.history_item_delete);
        }
    }

    public enum HistoryGrouping {
        WORKOUT, DAY, WEEK, MONTH
    }
}
