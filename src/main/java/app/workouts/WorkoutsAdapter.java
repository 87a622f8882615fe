/*
 * Lists saved programs as rows showing the name, the total time and the item count.
 * onBindViewHolder queries each program's Workout items by workout.id, sums their durations and
 * counts them. It then wires three listeners: the row opens the item editor, the info button shows
 * a description, and the start icon starts the program. workouts starts as null and must be
 * assigned before any rows appear.
 */
package app.workouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.countdown.DurationFormatter;
import app.model.SavedProgram;
import app.model.Workout;

import com.alravo.ellipticalworkout.R;

import app.workout2.l;
import app.workout2.u;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import java.util.List;

public abstract class WorkoutsAdapter extends RecyclerView.Adapter {
    public l realm;
    public Context context;
    /**
     * Null until assigned from outside; getItemCount treats null as zero rows.
     */
    public List<SavedProgram> workouts = null;

    public WorkoutsAdapter(Context context, l realm) {
        super();
        this.context = context;
        this.realm = realm;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutViewHolder holder = (WorkoutViewHolder)viewHolder;
        SavedProgram item = workouts.get(position);

        holder.nameView.setText(item.getName());

        // Load the items of this workout
        long[] _cols;
        TableQuery where;
        u<Workout> programWorkouts;

        realm.c();

        RealmObjectSchema objectSchema = realm.f.b(Workout.class);
        where = objectSchema.b.a();
        Long workoutId = item.getId();
        _cols = objectSchema.a("workout.id", RealmFieldType.INTEGER);
        // A null program id selects the items whose workout.id is null; otherwise only items
        // matching the id are selected.
        if (workoutId == null) {
            where.nativeIsNull(where.d, _cols);
            where.h = false;
        } else {
            where.nativeEqual(where.d, _cols, (long) workoutId);
            where.h = false;
        }

        // The query runs again on every bind, so a row reflects the current items each time it is
        // shown.
        programWorkouts = u.d(realm, where.a(), Workout.class);

        // Durations are summed as an int; for example, six items of 90 give 540, which
        // DurationFormatter then formats.
        int time = 0;
        for (Workout wot : programWorkouts) {
            time += wot.getDuration();
        }

        // The text reads as the time label and the formatted total, then ", ", then the interval
        // label and the number of items.
        holder.detailsView.setText(
            context.getString(R.string.time) + " " +
                DurationFormatter.format(
                    time
                ) +
                ", " +
                context.getString(R.string.interval) + " " +
                programWorkouts.size());

        // Only default workouts show the info button
        holder.infoButton.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);

        // Click handlers
        holder.containerView.setOnClickListener(
            new StartJalteVikClickListener(this, item));

        // The listener acts only for default programs, which are also the only programs that show
        // this button.
        holder.infoButton.setOnClickListener(
            new EditWorkoutInfoClickListener(this, item));

        // StartWorkoutClickListener checks the item count again on click before leaving this
        // screen.
        holder.startView.setOnClickListener(
            new StartWorkoutClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout, parent, false);
        return new WorkoutViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Guards the period before workouts is assigned, when binding would otherwise fail on a
        // null list.
        if (workouts == null) {
            return 0;
        }
        return workouts.size();
    }

    public static class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView detailsView;
        public ImageView startView;
        public ImageButton infoButton;
        public View containerView;

        public WorkoutViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.workout_name);
            detailsView = itemView.findViewById(R.id.workout_details);
            infoButton = itemView.findViewById(R.id.workout_info);
            startView = itemView.findViewById(R.id.workout_start);
            containerView = itemView.findViewById(R.id.workout_names_container);
        }
    }

}
