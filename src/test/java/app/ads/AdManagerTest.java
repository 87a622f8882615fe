/*
 * Robolectric tests of MainActivity's navigator and its interstitial field, with and without
 * premium. The shared helper opens history from the popup menu and the program list from the info
 * button, and checks both starts at once, with no looper time passing in between.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.PopupMenu;

import app.workout.WorkoutSession;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.history.HistoryActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** Opens history from the main screen's menu button and the program list from its title: both at once. */
    private static MainActivity openScreensFromMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The menu button shows a PopupMenu; its shadow exposes the click listener, so the history
        // item is chosen without a touch.
        activity.findViewById(R.id.showSettingsButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_history));
        // getNextStartedActivity removes the intent it returns, so the next check sees only what
        // the info button starts.
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.infoButton).performClick();
        assertEquals(WorkoutsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    @Test
    public void withNoAdLoadedScreensOpenAtOnce() {
        // Without premium the navigator holds an interstitial object.
        assertNotNull(openScreensFromMain().navigator.interstitial);
        // No ad is loaded, so the first-day check is never reached and no start date is stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .contains("first_start_date"));
    }

    @Test
    public void premiumBuildsNoAdOpensScreensAtOnceAndPausesWithoutOne() {
        // commit writes at once, before the activity is built, so setup already sees premium.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("premium", true).commit();
        MainActivity activity = openScreensFromMain();
        // Premium leaves the navigator with no interstitial at all.
        assertNull(activity.navigator.interstitial);

        activity.findViewById(R.id.workout_item_left_text_view).performClick();
        // Six seconds of main-looper time pass between the two clicks, and after the second click
        // the controller is PAUSED with no interstitial involved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.findViewById(R.id.workout_item_left_text_view).performClick();
        assertEquals(WorkoutSession.PlaybackState.PAUSED, activity.workoutController.state);
    }
}
