/*
 * Restore callback that carries the SkusActivity; after a successful restore with messages
 * enabled, PremiumHelper.RestoreCallback reaches it through a cast to reload the SKU list.
 */
package app.donate;

import android.content.Context;

import com.alravo.ellipticalworkout.donate.SkusActivity;

public class SkusRestoreCallback extends PremiumHelper.RestoreCallback {

    public final SkusActivity activity;

    public SkusRestoreCallback(SkusActivity activity, Context context, boolean showMessages) {
        super(context, showMessages);
        this.activity = activity;
    }
}
