/*
 * Shows a list of colour swatches, tinting each with its colour and putting a check-mark icon on
 * the item at selectedIndex. Tapping a swatch passes its layout position to the listener, which
 * must be the activity's ColorSelectHandler, and then hides and dismisses that handler's dialog.
 * selectedIndex is read only while binding, so the check mark moves only after the affected items
 * are bound again.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.AddWorkoutItemActivity;

import java.util.ArrayList;

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index into colors that gets the check mark; a value outside 0..size-1 leaves every swatch
     * unmarked.
     */
    public int selectedIndex;
    public ArrayList<ColorItem> colors;
    /**
     * Typed as the generic listener interface, but onClick casts it to
     * AddWorkoutItemActivity.ColorSelectHandler, so it must be that class for taps to work.
     */
    public ColorPickerDialog.ColorSelectListener listener;
    public final Context context;

    public ColorPickerAdapter(ArrayList<ColorItem> colors,
                              ColorPickerDialog.ColorSelectListener listener, int selectedIndex,
                              Context context) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_picker_dialog_item, parent, false);

        return new ColorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int color = colors.get(position).color;
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        // The tint is applied on every bind because a recycled holder would otherwise keep the
        // colour of the item it showed before.
        WorkoutHelper.tintView(context, colorHolder.swatch, color, R.drawable.stepper_shape);
        if (position == selectedIndex) { // should highlight selected
            colorHolder.swatch.setImageResource(R.drawable.ic_done_white_24dp);
        } else {
            // Clearing the image is required for the same reason: a recycled holder may still
            // carry the check mark from the selected position.
            colorHolder.swatch.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView swatch;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_picker_button);
            swatch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is used directly as the index into colors, so it matches only
            // while the list is not changed during the dialog's lifetime.
            int position = getLayoutPosition();
            // apply the selected color to the activity and close the picker
            AddWorkoutItemActivity.ColorSelectHandler handler = (AddWorkoutItemActivity.ColorSelectHandler) listener;
            handler.onColorPicked(position);
            ColorPickerDialog colorDialog = handler.colorDialog;
            colorDialog.dialog.hide();
            colorDialog.dialog.dismiss();
        }
    }
}
