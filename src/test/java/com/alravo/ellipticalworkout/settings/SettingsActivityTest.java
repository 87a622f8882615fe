/*
 * Exercises the preference screen of SettingsActivity under Robolectric. open() records the key of
 * every adapter row in display order. tap() and enter() use that order to click rows by key, so a
 * reordered screen is caught by the key-list assertion before any tap goes to the wrong row.
 * Defaults and entered values are all checked in the default SharedPreferences.
 */
package com.alravo.ellipticalworkout.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;

import com.alravo.ellipticalworkout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private SharedPreferences prefs;
    private ListView list;
    /**
     * Filled once per test in open(). indexOf on it gives the adapter position tap() clicks, so it
     * must match the adapter order exactly.
     */
    private final List<String> keys = new ArrayList<>();

    @Before
    public void open() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            keys.add(((Preference) list.getAdapter().getItem(i)).getKey());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String key) {
        list.performItemClick(null, keys.indexOf(key), 0);
        idle();
    }

    private void enter(String key, String text) {
        tap(key);
        // The latest dialog is the one tap() opened. android.R.id.edit is the text field of the
        // platform edit-text preference dialog, and the positive button commits the text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void showsEverySettingWithItsDefaultAndStoresAgeWeightAndGender() {
        assertEquals(Arrays.asList("general_age", "general_resting_heart_rate", "general_weight", "general_gender",
                "pref_general_volume", "pref_general_vibrate", "pref_general_voice_prompts",
                "pref_general_voice_prompts_interval_spm", "pref_general_voice_prompts_interval_resistance",
                "pref_general_voice_prompts_interval_incline", "pref_general_rpm_spm", "pref_general_large_fonts",
                "pref_general_run_service", "general_share_data_with_google_fit"), keys);
        // The defaults the app reads.
        assertEquals("27", prefs.getString("general_age", null));
        assertEquals("70", prefs.getString("general_resting_heart_rate", null));
        assertEquals("75", prefs.getString("general_weight", null));
        assertEquals("0", prefs.getString("general_gender", null));
        // Volume is read as an int, while age, heart rate, weight and gender are read as strings.
        assertEquals(25, prefs.getInt("pref_general_volume", -1));
        assertTrue(prefs.getBoolean("pref_general_run_service", false));
        assertFalse(prefs.getBoolean("general_share_data_with_google_fit", true));

        enter("general_age", "40");
        enter("general_weight", "90");
        // The listener is installed before the tap so it sees the change. It returns the result of
        // List.add, which is true for an ArrayList, so the new value is still accepted and stored.
        List<Object> offered = new ArrayList<>();
        ((Preference) list.getAdapter().getItem(keys.indexOf("general_gender")))
                .setOnPreferenceChangeListener((preference, value) -> offered.add(value));
        tap("general_gender");
        ListView genders = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Position 1 of the choice list stores the value "1", as asserted below.
        genders.performItemClick(null, 1, 1);
        idle();

        assertEquals("40", prefs.getString("general_age", "27"));
        assertEquals("90", prefs.getString("general_weight", "75"));
        assertEquals("1", prefs.getString("general_gender", "0"));
        // Only the tapped row is offered to the change listener.
        assertEquals(List.of("1"), offered);
    }

    @Test
    public void movingTheVolumeSliderStoresItAndPlaysTheTick() {
        // A fresh row view from the adapter is bound to the stored volume, so it starts at the
        // default 25.
        SeekBar seekBar = list.getAdapter().getView(keys.indexOf("pref_general_volume"), null, list)
                .findViewById(R.id.seekbar);
        assertEquals(25, seekBar.getProgress());

        // A right-arrow key press raises the bar; the test only relies on the progress rising
        // above 25, not on the step size.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));

        assertTrue(seekBar.getProgress() > 25);
        assertEquals(seekBar.getProgress(), prefs.getInt("pref_general_volume", 25));
        // Changing the volume also plays end_beep through the activity's endBeepPool.
        assertTrue(shadowOf(activity.endBeepPool).wasResourcePlayed(R.raw.end_beep));
    }

    @Test
    public void voiceDetailsFollowTheVoicePromptsSwitchAndUpCloses() {
        Preference spm = activity.findPreference("pref_general_voice_prompts_interval_spm");
        // The interval settings follow the voice prompts switch, which is off by default, so they
        // start disabled.
        assertFalse(spm.isEnabled());
        tap("pref_general_voice_prompts");
        assertTrue(spm.isEnabled());

        // The home item acts as up and finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listScreenIsInflatedThroughTheCompatDelegate() {
        // The back button id is looked up in the android package at runtime. Finding an
        // AppCompatButton there shows the list layout was inflated through the AppCompat delegate.
        int backButton = activity.getResources().getIdentifier("back_button", "id", "android");
        assertTrue(activity.findViewById(backButton) instanceof AppCompatButton);
    }
}
