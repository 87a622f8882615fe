/*
 * Purchase-result callback for the donation screen. On success it clears the activity's
 * purchaseInProgress flag, sets the "premium" preference that PremiumHelper.isPremiumUser reads,
 * and reloads the SKU details. On error it only clears the flag and reloads, leaving any stored
 * premium value as it was.
 */
package app.donate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alravo.ellipticalworkout.donate.SkusActivity;

import f.a.a.a.l0;

public class SkusPurchaseCallback implements l0 {

    public final SkusActivity activity;
    public final Context context;

    public SkusPurchaseCallback(SkusActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void a(Object result) {
        // Cleared on both the success and the error path before the UI reload.
        this.activity.purchaseInProgress = false;

        // update premium flag
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = defaultPreferences.edit();
        prefsEditor.putBoolean("premium", true);
        prefsEditor.apply();

        // update UI
        this.activity.loadSkuDetails();
    }

    @Override
    public void b(int errno, Exception error) {
        this.activity.purchaseInProgress = false;
        this.activity.loadSkuDetails();
    }
}
