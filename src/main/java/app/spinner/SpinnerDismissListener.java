/*
 * Popup dismiss handler for EditSpinner. It stores the moment of dismissal in
 * spinner.lastDismissTime using SystemClock.elapsedRealtime, a monotonic clock that wall-clock
 * changes do not affect. It then forwards to the spinner's own onDismissListener.
 */
package app.spinner;

import android.os.SystemClock;
import android.widget.PopupWindow;

import com.alravo.ellipticalworkout.editors.EditSpinner;

public class SpinnerDismissListener implements PopupWindow.OnDismissListener {

    public final EditSpinner spinner;

    public SpinnerDismissListener(final EditSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        // remember when the popup was dismissed, then forward to the spinner's own listener
        spinner.lastDismissTime = SystemClock.elapsedRealtime();
        // The forwarding listener is optional; when none is set, only the timestamp is stored.
        if (spinner.onDismissListener != null) {
            spinner.onDismissListener.onDismiss();
        }
    }
}
