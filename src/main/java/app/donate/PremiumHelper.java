/*
 * Keeps a single "premium" boolean in the default shared preferences. isPremiumUser reads it and
 * returns false when it was never written. RestoreCallback handles a billing inventory result: it
 * sets the flag to true when any donation product id is found in the PURCHASED state, and can
 * report the outcome with toasts. Nothing here ever sets the flag back to false.
 */
package app.donate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alravo.ellipticalworkout.EllipticalWorkoutApplication;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.donate.SkusActivity;

import f.a.a.a.e0;
import f.a.a.a.w;

public class PremiumHelper {

    public static boolean isPremiumUser(Context context) {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultPreferences.getBoolean("premium", false);
    }

    /**
     * When showMessages is true, the success path casts this to SkusRestoreCallback, so a subclass
     * used with messages enabled must be that class.
     */
    public static abstract class RestoreCallback implements w.a_2 {
        public final Context context;

        public boolean showMessages;

        public RestoreCallback(final Context context, boolean showMessages) {
            this.context = context;
            this.showMessages = showMessages;
        }

        @Override
        public void a(w.c_2 inventory) {
            // Looks up the "inapp" entry. When its b flag is false, the method stops after the
            // optional billing-error toast and leaves the stored flag unchanged.
            w.b_2 inventoryForType = inventory.c("inapp");
            if (!inventoryForType.b) {
                if (showMessages) {
                    Toast restoreErrorToast = Toast.makeText(context, R.string.restore_purchase_billing_error, Toast.LENGTH_LONG);
                    restoreErrorToast.show();
                }
                return;
            }

            // Products are checked in order and the loop returns at the first purchased one, so
            // owning several donations still writes the flag only once.
            for (String sku : EllipticalWorkoutApplication.getDonationProductIds()) {
                if (inventoryForType.a(sku, e0.a_2.PURCHASED) != null) {
                    // found a purchased item
                    SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor prefsEditor = defaultPreferences.edit();
                    prefsEditor.putBoolean("premium", true);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later isPremiumUser call already sees true.
                    prefsEditor.apply();

                    // show success message
                    if (showMessages) {
                        Toast restoreSuccessToast = Toast.makeText(context,
                                R.string.restore_purchase_success,
                                Toast.LENGTH_LONG);
                        restoreSuccessToast.show();

                        SkusActivity.reloadSkus(((SkusRestoreCallback) this).activity);
                    }

                    return;
                }
            }
            // Reached only when the inventory loaded but none of the donation ids is purchased;
            // the message shown is restore_purchase_error.
            if (showMessages) {
                Toast restoreSuccessToast = Toast.makeText(context,
                        R.string.restore_purchase_error,
                        Toast.LENGTH_LONG);
                restoreSuccessToast.show();
            }
        }
    }
}
