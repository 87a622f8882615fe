package e.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import mobi.upod.timedurationpicker.TimeDurationPicker;

/** Stand-in for the TimeDurationPicker library's picker dialog (obfuscated e.a.a.i): OK hands the duration to the fragment. */
public class i extends AlertDialog {
    public final TimeDurationPicker f;

    public i(Context context, final j fragment, long duration) {
        super(context);
        f = new TimeDurationPicker(context);
        f.setDuration(duration);
        setView(f);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fragment.onDurationSet(f, f.getDuration());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
