package app.timepicker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

import e.a.a.i;
import e.a.a.j;

import mobi.upod.timedurationpicker.TimeDurationPicker;

public class TimePickerDialogFragment extends j {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by the superclass is cast to i. Its picker field f is restyled before
        // the dialog is shown.
        i dialog = (i) super.onCreateDialog(savedInstanceState);

        TimeDurationPicker picker = dialog.f;
        int colorPrimary = WorkoutHelper.getCompatColor(getActivity(), R.color.colorPrimary);
        int colorPopupMenu = WorkoutHelper.getCompatColor(getActivity(), R.color.colorPopupMenu);
        int colorLightText = WorkoutHelper.getCompatColor(getActivity(), R.color.colorLightText);
        picker.setDurationDisplayBackgroundColor(colorPrimary);
        picker.setButtonTextAppearance(R.color.colorLightText);
        picker.setSeparatorColor(colorLightText);
        picker.setBackgroundColor(colorPopupMenu);

        Window window = dialog.getWindow();
        // getWindow can return null, so the background is set only when a window exists.
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(colorPrimary));
        return dialog;
    }
}
