/*
 * Exercises the donation screen and its billing client. The row titles must equal the
 * application's donation product ids. One tap starts a single purchase flow, which ends unpaid and
 * reloads the list, and a store result with an unverified signature grants nothing. Restore sets
 * premium only once a purchase has been recorded. open and idle run the main looper, then measure
 * and lay out the RecyclerView at 480 by 2000 so that findViewHolderForAdapterPosition finds bound
 * holders. premium reads the premium flag from default shared preferences, false when it is unset.
 */
package com.alravo.ellipticalworkout.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alravo.ellipticalworkout.EllipticalWorkoutApplication;
import com.alravo.ellipticalworkout.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkusActivityTest {

    private SkusActivity open() {
        SkusActivity activity = Robolectric.setupActivity(SkusActivity.class);
        idle(activity);
        return activity;
    }

    private static void idle(SkusActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Without this manual measure and layout no holders are bound, and row would dereference a
        // null holder.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 2000);
    }

    private static TextView row(SkusActivity activity, int position, int id) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static boolean premium(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("premium", false);
    }

    @Test
    public void listsTheFiveDonationProductsNoneBought() {
        SkusActivity activity = open();

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getAdapter().getItemCount(); i++) {
            titles.add(row(activity, i, R.id.sku_title).getText().toString());
        }
        // Titles are compared in order with getDonationProductIds, so the rows keep the product
        // order, and with nothing bought no title carries the tick mark.
        assertEquals(EllipticalWorkoutApplication.getDonationProductIds(), titles);
    }

    @Test
    public void tapStartsOnePurchaseFlowThatEndsUnpaidAndReloads() {
        SkusActivity activity = open();
        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        // The adapter's skuDetails is kept so the test can later check that the reload replaced it
        // with a different object.
        Object shown = ((SkusActivity.SkuAdapter) adapter).skuDetails;

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second tap while the first flow runs is ignored rather than starting a second one.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.purchaseInProgress);
        // After two taps the size of billingClient.i is still 1, so the second tap started no
        // second flow.
        assertEquals(1, activity.billingClient.i.size());

        // Idling lets the flow end: the in-progress flag clears, billingClient.i drops to size 0,
        // premium stays false, and skuDetails has been replaced.
        idle(activity);
        assertFalse(activity.purchaseInProgress);
        assertEquals(0, activity.billingClient.i.size());
        assertFalse(premium(activity));
        assertTrue(shown != ((SkusActivity.SkuAdapter) adapter).skuDetails);

        // The ended flow was dropped, so the next tap starts a new one.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, activity.billingClient.i.size());
    }

    @Test
    public void storeResultWithUnverifiedSignatureSetsNoPremium() {
        SkusActivity activity = open();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The purchase data names elliptical_donate_1 with purchaseState 0 and is paired with a
        // signature that does not verify, so premium must stay unset.
        Intent data = new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"elliptical_donate_1\",\"purchaseState\":0}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        // onActivityResult is called directly with this request code and RESULT_OK, as if the
        // store had returned that result.
        activity.onActivityResult(51966, Activity.RESULT_OK, data);
        idle(activity);

        assertFalse(activity.purchaseInProgress);
        assertFalse(premium(activity));
    }

    @Test
    public void restoreFindsNothingThenRestoresAMarkedPurchase() {
        SkusActivity activity = open();

        shadowOf(activity).clickMenuItem(R.id.action_restore_purchases);
        idle(activity);
        // With no recorded purchase, restore shows the error toast and leaves premium unset.
        assertEquals(activity.getString(R.string.restore_purchase_error), ShadowToast.getTextOfLatestToast());
        assertFalse(premium(activity));

        // elliptical_donate_3 is recorded in the inapp category; it is the third product, shown at
        // position 2.
        EllipticalWorkoutApplication.instance.billingHelper.markPurchased("inapp", "elliptical_donate_3");
        shadowOf(activity).clickMenuItem(R.id.action_restore_purchases);
        idle(activity);
        assertEquals(activity.getString(R.string.restore_purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue(premium(activity));

        // The reloaded list marks the bought product, and taps on it start no purchase.
        assertTrue(row(activity, 2, R.id.sku_title).getText().toString().endsWith("\u2713"));
        assertFalse(row(activity, 1, R.id.sku_title).getText().toString().endsWith("\u2713"));
        activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping a bought product starts no flow, so billingClient.i stays at size 0.
        assertEquals(0, activity.billingClient.i.size());
    }
}
