/*
 * Turns a list of StepperItem records into RecyclerView rows, each showing a numbered step, its
 * title and a caption. onCreateViewHolder inflates one of two item layouts according to the
 * large-fonts preference, and getItemViewType reports a matching type so a holder from one layout
 * is not rebound as the other. onBindViewHolder gives the current step its level color, larger
 * text and a heart-rate range built from the age and resting heart rate preferences. Other steps
 * get a muted color and the range is hidden. Every preference read goes through the preferences
 * field set in the constructor.
 */
package app.stepper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one numbered step per StepperItem, styled as current or pending, with a heart-rate range
 * on the current step. The font preference is read from the default shared preferences on every
 * call, so a change shows up without rebuilding the adapter.
 */
public class StepperAdapter extends RecyclerView.Adapter {
    /**
     * Filled in the constructor by copying the caller's entries with addAll, so adding to or
     * removing from the caller's list afterwards does not change this one.
     */
    public final List<StepperItem> items = new ArrayList<>();
    public Context context;
    /**
     * Default shared preferences of the constructor's context. They are read for the font setting
     * and, on the current step, for age and resting heart rate.
     */
    public SharedPreferences preferences;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StepperViewHolder stepperHolder = (StepperViewHolder) holder;
        String title = items.get(stepperHolder.getAdapterPosition()).title;
        stepperHolder.detailsView.setText(title);

        // Steps are numbered from 1, so the item at position 0 shows 1.
        stepperHolder.imageNumberView.setText(String.valueOf(stepperHolder.getAdapterPosition() + 1));

        boolean done = items.get(stepperHolder.getAdapterPosition()).done;
        String inactive = items.get(stepperHolder.getAdapterPosition()).inactiveText;
        String active = items.get(stepperHolder.getAdapterPosition()).activeText;

        // Pending steps show inactiveText unless done is set. The current step always shows
        // activeText.
        stepperHolder.captionView.setText(!items.get(stepperHolder.getAdapterPosition()).current && !done ? inactive : active);

        boolean current = items.get(stepperHolder.getAdapterPosition()).current;

        // Both branches set every color, size, visibility and height because RecyclerView reuses
        // holders between the current and pending items.
        if (current) {
            // The circle takes the color selected by the item's colorIndex; pending steps use the
            // muted text color instead.
            int color = WorkoutHelper.getDefaultColor(context, items.get(stepperHolder.getAdapterPosition()).colorIndex);
            WorkoutHelper.tintView(context, stepperHolder.imageView, color, R.drawable.stepper_shape);
            stepperHolder.captionView.setTextColor(WorkoutHelper.getCompatColor(context, R.color.colorLightText));
            // Sizes come from dimension resources in pixels, with a separate dimension for each
            // size when large fonts are on.
            stepperHolder.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(!isLargeFonts() ? R.dimen.stepper_text_size_large : R.dimen.stepper_text_size_large_large_fonts));
            stepperHolder.detailsView.setTextColor(WorkoutHelper.getCompatColor(context, R.color.colorLightText));
            stepperHolder.detailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(!isLargeFonts() ? R.dimen.stepper_text_size_small : R.dimen.stepper_text_size_small_large_fonts));

            stepperHolder.heartRateZonesView.setVisibility(View.VISIBLE);

            SharedPreferences settings = preferences;
            boolean sprint = items.get(stepperHolder.getAdapterPosition()).sprint;
            String ageText = settings.getString("general_age", "27");
            // A blank or empty setting falls back to age 27. Any other value goes to
            // Integer.parseInt, so the setting must hold a whole number. The resting rate below
            // follows the same rule with 70.
            int age = WorkoutHelper.isBlank(ageText) || WorkoutHelper.isNullOrEmpty(ageText) ? 27 : Integer.parseInt(ageText);
            String restingHeartRateText = settings.getString("general_resting_heart_rate", "70");
            int restingHeartRate = WorkoutHelper.isBlank(restingHeartRateText) || WorkoutHelper.isNullOrEmpty(restingHeartRateText) ? 70 : Integer.parseInt(restingHeartRateText);
            // The estimated maximum is truncated to int before the resting rate is subtracted.
            // With age 27 and resting 70: 205.8 minus 18.495 is 187.305, truncated to 187, leaving
            // 117. With resting 190 the result is -3, which is replaced by 60.
            int maxHeartRate = Double.valueOf(205.8 - (age * 0.685)).intValue() - restingHeartRate;
            // fall back to a default heart rate reserve when it is not positive
            if (maxHeartRate <= 0) {
                maxHeartRate = 60;
            }
            // With a reserve of 117 and resting 70, the sprint range is 140 to 163 and the other
            // range is 128 to 140. Each product is truncated before resting is added.
            Pair<Integer, Integer> zones = sprint ?
                    new Pair<Integer, Integer>((int) (0.6 * maxHeartRate) + restingHeartRate, (int) (maxHeartRate * 0.8) + restingHeartRate)
                    :
                    new Pair<Integer, Integer>((int) (0.5 * maxHeartRate) + restingHeartRate, (int) (maxHeartRate * 0.6) + restingHeartRate);
            // On screens with a display density up to 2 the start value is a bare number; the end
            // value always carries the bpm suffix.
            if (context.getResources().getDisplayMetrics().density <= 2) {
                String start = String.valueOf(zones.first);
                stepperHolder.heartRateStartView.setText(start);
            } else {
                String start = zones.first + context.getString(R.string.heart_rate_bpm);
                stepperHolder.heartRateStartView.setText(start);
            }
            String end = zones.second + context.getString(R.string.heart_rate_bpm);
            stepperHolder.heartRateEndView.setText(end);

            ViewGroup.LayoutParams params = stepperHolder.bottomSeparator.getLayoutParams();
            // Reads the same preference as isLargeFonts. The current step's separator gets the
            // active height, and the else branch sets pending steps back to the inactive height.
            int heightResId = preferences.getBoolean("pref_general_large_fonts", false) ? R.dimen.stepper_active_height_large_fonts : R.dimen.stepper_active_height;
            params.height = (int) context.getResources().getDimension(heightResId);
            stepperHolder.bottomSeparator.setLayoutParams(params);
        } else {
            WorkoutHelper.tintView(context, stepperHolder.imageView, WorkoutHelper.getCompatColor(context, R.color.colorMediumText), R.drawable.stepper_shape);
            stepperHolder.captionView.setTextColor(WorkoutHelper.getCompatColor(context, R.color.colorMediumText));
            // With large fonts the pending caption uses the same size dimension as the current
            // caption; only normal fonts give it the medium size.
            stepperHolder.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(!isLargeFonts() ? R.dimen.stepper_text_size_medium : R.dimen.stepper_text_size_large_large_fonts));
            stepperHolder.detailsView.setTextColor(WorkoutHelper.getCompatColor(context, R.color.colorMediumText));
            stepperHolder.detailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(!isLargeFonts() ? R.dimen.stepper_text_size_small : R.dimen.stepper_text_size_small_large_fonts));

            stepperHolder.heartRateZonesView.setVisibility(View.GONE);

            // For pending steps not done, with large fonts, every space is stripped from the
            // caption.
            if (!done && isLargeFonts() && stepperHolder.captionView.getText() != null) {
                String text = stepperHolder.captionView.getText().toString().replace(" ", "");
                stepperHolder.captionView.setText(text);
            }

            ViewGroup.LayoutParams params = stepperHolder.bottomSeparator.getLayoutParams();
            params.height = (int) context.getResources().getDimension(R.dimen.stepper_inactive_height);
            stepperHolder.bottomSeparator.setLayoutParams(params);
        }

        // hide the separator below the last item
        if (stepperHolder.getAdapterPosition() == getItemCount() - 1) {
            stepperHolder.bottomSeparator.setVisibility(View.INVISIBLE);
        } else {
            stepperHolder.bottomSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same preference test as getItemViewType, so each view type always maps to one
        // layout.
        int layout_id = preferences.getBoolean("pref_general_large_fonts", false) ?
                R.layout.stepper_recycler_view_item_large_fonts : R.layout.stepper_recycler_view_item;
        return new StepperViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false));
    }

    public StepperAdapter(Context context, List<StepperItem> items) {
        this.items.addAll(items);
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 stands for the large-fonts layout and 1 for the normal one. After the preference
        // changes, holders of the old type are not reused for rows of the new type.
        return preferences.getBoolean("pref_general_large_fonts", false) ? 2 : 1;
    }

    /**
     * Read fresh on every call, so binds made after a preference change use the new sizes.
     */
    public final boolean isLargeFonts() {
        return preferences.getBoolean("pref_general_large_fonts", false);
    }

    /**
     * Caches the row's child views, looked up once by id when the holder is created. Both item
     * layouts must provide every id used here, since findViewById returns null otherwise.
     */
    public static class StepperViewHolder extends RecyclerView.ViewHolder {
        public final View bottomSeparator;

        public final TextView detailsView;

        public final TextView captionView;

        public final TextView imageNumberView;

        public final ImageView imageView;

        public final View heartRateZonesView;

        public final TextView heartRateStartView;

        public final TextView heartRateEndView;

        public StepperViewHolder(View itemView) {
            super(itemView);
            bottomSeparator = itemView.findViewById(R.id.stepperBottomSeparator);
            captionView = itemView.findViewById(R.id.stepperCaptionTextView);
            detailsView = itemView.findViewById(R.id.stepperDetailsTextView);
            imageNumberView =  itemView.findViewById(R.id.stepperImageViewTextView);
            imageView = itemView.findViewById(R.id.stepperImageView);
            heartRateZonesView = itemView.findViewById(R.id.heartRateZones);
            heartRateStartView = itemView.findViewById(R.id.heartRateStartTextView);
            heartRateEndView = itemView.findViewById(R.id.heartRateEndTextView);
        }
    }
}
