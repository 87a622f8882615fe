/*
 * Shows the items of one SavedProgram as numbered rows in a RecyclerView, and lets rows be dragged
 * and edited when the program is not a default one. The constructor fixes the drag host and fills
 * jalteVik through loadItems, which queries Workout items by the program id and sorts them by
 * number. getItemCount and onBindViewHolder then read that list. Each bound row gets its text and
 * colour. For custom programs it also gets a drag listener on the handle and an edit listener,
 * both of which hand control back to the owning activity.
 */
package app.jaltevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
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
import app.touch.ItemDragHost;
import app.touch.ItemTouchAdapter;
import app.touch.ItemTouchViewHolder;
import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

import app.workout2.l;
import app.workout2.u;
import app.workout2.v;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import java.util.ArrayList;
import java.util.List;

public abstract class JalteVikAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ItemTouchAdapter {
    /**
     * Holds the program's items in sorted order; row positions index into it, so its order is the
     * order shown on screen.
     */
    public List<Workout> jalteVik = new ArrayList<>();
    public Context context;
    public final ItemDragHost host;
    /**
     * The program whose items are listed; its isDefault() decides whether rows can be dragged and
     * edited.
     */
    public SavedProgram workout;

    public l realm;

    public JalteVikAdapter(ItemDragHost h, Context context, SavedProgram workout, l realm) {
        super();

        // Only allow moving the items if it's not a default workout
        if (workout.isDefault()) {
            // A null host means no drag can start; rows of default programs also hide their
            // handle, so ItemDragTouchListener is never attached to them.
            host = null;
        } else {
            host = h;
        }

        this.realm = realm;
        this.workout = workout;
        this.context = context;
        // loadItems runs last because it reads realm and workout, both assigned just above.
        loadItems();
    }

    /**
     * Refills jalteVik with this program's items, sorted by number in ascending order.
     * Clearing and refilling keeps the same list object, so references to it stay valid.
     */
    public void loadItems() {
        u<Workout> workouts;

        long[] _cols;
        TableQuery where;

        realm.c();

        RealmObjectSchema objectSchema = realm.f.b(Workout.class);
        where = objectSchema.b.a();
        Long workoutId = workout.getId();
        _cols = objectSchema.a("workout.id", RealmFieldType.INTEGER);
        // A null program id selects the items whose workout.id is null; otherwise only items whose
        // workout.id equals the id are selected.
        if (workoutId == null) {
            where.nativeIsNull(where.d, _cols);
            where.h = false;
        } else {
            where.nativeEqual(where.d, _cols, (long) workoutId);
            where.h = false;
        }

        workouts = u.d(realm, where.a(), Workout.class);

        jalteVik.clear();
        // Sorting ascending by number means items numbered 2, 0, 1 load as 0, 1, 2.
        jalteVik.addAll(workouts.o("number", v.ASCENDING));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        WorkoutItemViewHolder holder = (WorkoutItemViewHolder)viewHolder;
        Workout item = jalteVik.get(holder.getAdapterPosition());

        // Labels count from 1, so the row at position 0 reads "1. " followed by the name.
        holder.nameView.setText(String.valueOf(position + 1) + ". " + item.getName());

        CharSequence s;
        s = item.getResistance();

        StringBuilder details = new StringBuilder();

        String spm = String.valueOf(item.getSpm());
        // The halved value uses integer division; for example, an SPM of 141 gives "70".
        String rpm = String.valueOf(item.getSpm() / 2);
        String inclination = String.valueOf(item.getIncline());

        // Set the SPM and RPM information based on the user settings
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean showRpm = sharedPref.getBoolean("pref_general_rpm_spm", false);
        // With the preference on, default programs show the halved value and custom programs show
        // the raw SPM value, both under the RPM label; with it off, the raw value is shown under
        // SPM. For example, SPM 120 on a default program gives "RPM: 60".
        if (showRpm) {
            if (item.getWorkout().isDefault()) {
                details.append("RPM: ").append(rpm);
            } else {
                details.append("RPM: ").append(spm);
            }
        } else {
            details.append("SPM: ").append(spm);
        }

        // Inclination
        details.append(", ").append(context.getString(R.string.incline)).append(": ").append(
            inclination);

        // Resistance
        details.append(", R:").append(s);

        // The finished line reads "SPM: 120, " followed by the incline label, ": 0, R:" and the
        // resistance text.
        holder.detailsView.setText(details.toString());
        holder.durationView.setText(DurationFormatter.format(item.getDuration()));

        // Set the colours
        int categoryColor = WorkoutHelper.getDefaultColor(context, item.getLevel());
        // Below Lollipop the colour goes to the duration text; from Lollipop on it tints the
        // separator instead and leaves the duration text colour unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.durationView.setTextColor(categoryColor);
        } else {
            // Set the background divider's colour
            WorkoutHelper.tintView(context, holder.separatorView, categoryColor,
                R.drawable.workout_item_divider);
        }

        // The default workouts aren't editable
        if (!workout.isDefault()) {
            // New listeners are created on every bind and replace any listeners left from the row
            // this holder showed before.
            holder.handleView.setOnTouchListener(new ItemDragTouchListener(this, holder));
            holder.editButton.setOnClickListener(new EditWorkoutClickListener(this, item));
        } else {
            // Hide the edit icon if its a default workout
            holder.editButton.setVisibility(View.GONE);
            // GONE also removes the space these views would take in the row layout.
            holder.handleView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_item, parent,
            false);
        return new WorkoutItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return jalteVik.size();
    }

    /**
     * Caches the row's child views once per inflated layout; onItemSelected paints the row with
     * the popup colour and onItemClear removes it.
     */
    public static class WorkoutItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchViewHolder {

        public final TextView nameView;
        public final TextView detailsView;
        public final TextView durationView;
        public final ImageView handleView;
        public final ImageButton editButton;
        public final View separatorView;

        public WorkoutItemViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.workout_item_name);
            detailsView = itemView.findViewById(R.id.workout_item_details);
            durationView = itemView.findViewById(R.id.workout_item_duration);
            handleView = itemView.findViewById(R.id.workout_item_handler);
            editButton = itemView.findViewById(R.id.workout_item_edit);
            separatorView = itemView.findViewById(R.id.workout_item_separator_line);
        }

        @Override
        public void onItemClear() {
            // A transparent background removes the selection highlight.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onItemSelected() {
            // The colour is resolved through WorkoutHelper.getCompatColor, using the row's own
            // context.
            int selectionColor = WorkoutHelper.getCompatColor(itemView.getContext(),
                R.color.colorPopupMenu);
            itemView.setBackgroundColor(selectionColor);
        }
    }
}
