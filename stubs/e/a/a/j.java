package e.a.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import mobi.upod.timedurationpicker.TimeDurationPicker;

/** Stand-in for the TimeDurationPicker library's dialog fragment (obfuscated e.a.a.j). */
public class j extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new i(getActivity(), this, getInitialDuration());
    }

    /** The duration, in milliseconds, the picker opens with. */
    public long getInitialDuration() {
        return 0L;
    }

    /** Called with the picked duration, in milliseconds, when the user confirms it. */
    public void onDurationSet(TimeDurationPicker view, long duration) {
    }
}
