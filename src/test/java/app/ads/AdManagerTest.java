package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void showAdCallsBackAtOnceWhenPremiumOrNoAdLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        final int[] finished = {0};
        AdManager.AdCallback callback = new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                finished[0]++;
            }
        };

        new AdManager(activity).showAd(callback);
        assertEquals(1, finished[0]);
        // No ad is loaded, so the first-day check is never reached and no start date is stored.
        assertFalse(prefs.contains("first_start_date"));

        prefs.edit().putBoolean("premium", true).apply();
        AdManager premium = new AdManager(activity);
        assertNull(premium.interstitial);
        premium.showAd(callback);
        premium.showInterstitialIfReady();
        assertEquals(2, finished[0]);
    }
}
