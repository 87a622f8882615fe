/*
 * Shows a duration picker dialog restyled with the app's colors. It is seeded from the duration
 * text passed as the fragment tag, and it writes the chosen duration back into the hosting
 * AddWorkoutItemActivity, which the cast requires as host. DurationFormatter values are multiplied
 * by 1000 going into the picker and divided by 1000 coming out.
 */
package app.timepicker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import app.countdown.DurationFormatter;
import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.AddWorkoutItemActivity;

import mobi.upod.timedurationpicker.TimeDurationPicker;
import mobi.upod.timedurationpicker.TimeDurationPickerDialog;
import mobi.upod.timedurationpicker.TimeDurationPickerDialogFragment;

public class TimePickerDialogFragment extends TimeDurationPickerDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds a TimeDurationPickerDialog. Its picker is restyled before
        // the dialog is shown.
        TimeDurationPickerDialog dialog = (TimeDurationPickerDialog) super.onCreateDialog(savedInstanceState);

        TimeDurationPicker picker = dialog.getDurationInput();
        int colorPrimary = WorkoutHelper.getCompatColor(getActivity(), R.color.colorPrimary);
        int colorPopupMenu = WorkoutHelper.getCompatColor(getActivity(), R.color.colorPopupMenu);
        int colorLightText = WorkoutHelper.getCompatColor(getActivity(), R.color.colorLightText);
        picker.setDurationDisplayBackgroundColor(colorPrimary);
        picker.setButtonTextAppearance(R.style.TimePickerButtonText);
        picker.setSeparatorColor(colorLightText);
        picker.setBackgroundColor(colorPopupMenu);

        // The dialog background is set only when a window is present.
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(colorPrimary));
        return dialog;
    }

    /**
     * The picker opens with the duration text the editor passed as this fragment's tag.
     */
    @Override
    public long getInitialDuration() {
        // For example, a tag that parses to 90 starts the picker at 90000.
        return DurationFormatter.parse(getTag()) * 1000L;
    }

    /**
     * The picked duration goes back into the editor's duration text.
     */
    @Override
    public void onDurationSet(TimeDurationPicker view, long duration) {
        ((AddWorkoutItemActivity) getActivity()).durationText.setText(DurationFormatter.format(duration / 1000L));
    }
}
