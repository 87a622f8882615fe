/*
 * Opens the help screen and follows its menu to the heart rate zones screen. The help text must
 * appear in the page loaded into the WebView, and the menu item must start HeartRateZonesActivity.
 * That screen is then built from the captured intent, must show its text, and must finish on the
 * home button.
 */
package com.alravo.ellipticalworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.alravo.ellipticalworkout.heartratezones.HeartRateZonesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void showsHelpAndOpensTheHeartRateZones() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        WebView webView = help.findViewById(R.id.webView);
        // The last loaded page data is Base64, so it is decoded as UTF-8 before the help string is
        // searched for in it.
        String page = new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT),
                StandardCharsets.UTF_8);
        assertTrue(page.contains(help.getString(R.string.help_text)));

        // clickMenuItem runs the options item handler directly, and the intent that handler starts
        // is taken from the shadow and reused below to build the zones screen as it was launched.
        shadowOf(help).clickMenuItem(R.id.action_about_heart_rate_zones);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(HeartRateZonesActivity.class.getName(), next.getComponent().getClassName());

        HeartRateZonesActivity zones = Robolectric.buildActivity(HeartRateZonesActivity.class, next).setup().get();
        TextView text = zones.findViewById(R.id.heartRateZonesText);
        assertEquals(zones.getString(R.string.heart_rate_zones_text), text.getText().toString());

        // The home item finishes the zones screen.
        shadowOf(zones).clickMenuItem(android.R.id.home);
        assertTrue(zones.isFinishing());
    }
}
