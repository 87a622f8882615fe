/*
 * Builds the dialog from getInitialDuration, which here always returns zero.
 */
package mobi.upod.timedurationpicker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** Stand-in for the TimeDurationPicker library's dialog fragment (not served). */
public class TimeDurationPickerDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimeDurationPickerDialog(getActivity(), this, getInitialDuration());
    }

    /** The duration, in milliseconds, the picker opens with. */
    public long getInitialDuration() {
        return 0L;
    }

    /** Called with the picked duration, in milliseconds, when the user confirms it. */
    public void onDurationSet(TimeDurationPicker view, long duration) {
    }
}
