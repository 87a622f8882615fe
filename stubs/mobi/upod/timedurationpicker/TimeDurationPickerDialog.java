/*
 * Wraps a picker in an AlertDialog with the given starting duration. Its OK button passes the
 * picked milliseconds to the fragment's onDurationSet, and Cancel only closes the dialog.
 */
package mobi.upod.timedurationpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the TimeDurationPicker library's picker dialog (not served): OK hands the duration to the fragment. */
public class TimeDurationPickerDialog extends AlertDialog {
    private final TimeDurationPicker durationInput;

    public TimeDurationPickerDialog(Context context, final TimeDurationPickerDialogFragment fragment, long duration) {
        super(context);
        durationInput = new TimeDurationPicker(context);
        durationInput.setDuration(duration);
        setView(durationInput);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.onDurationSet(durationInput, durationInput.getDuration());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public TimeDurationPicker getDurationInput() {
        return durationInput;
    }
}
