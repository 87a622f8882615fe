/*
 * Carries one message and a helper; run reads helper.activity only when it executes and shows the
 * message there as a short toast.
 */
package app.ads;

import android.widget.Toast;

/**
 * Shows a message as a toast on the helper's activity; posted to the UI thread.
 */
public class ShowMessageRunnable implements Runnable {
    public final FitSessionHelper helper;
    public final String message;

    public ShowMessageRunnable(FitSessionHelper helper, String message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(helper.activity, message, Toast.LENGTH_SHORT).show();
    }
}
