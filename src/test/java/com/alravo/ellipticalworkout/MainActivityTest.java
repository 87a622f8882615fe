/*
 * Drives MainActivity through its workout flows: start, countdown, pause, the thirty-second
 * buttons, finishing, restarting, running to the end, rotation, step prompts and the menus. The
 * Choreographer is paused and the main looper's clock is moved by hand. Each test builds a fresh
 * activity into the field activity, and the helpers click, start, answer and advance act on it and
 * then idle the looper so that posted work runs. clearHistory empties the stored summaries and the
 * recorded analytics events before every test, so summaries() and lastEvent see only what that
 * test caused.
 */
package com.alravo.ellipticalworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.model.WorkoutSummary;
import app.workout.WorkoutSession;
import app.workout2.l;
import app.workout2.u;

import com.alravo.ellipticalworkout.donate.SkusActivity;
import com.alravo.ellipticalworkout.history.HistoryActivity;
import com.alravo.ellipticalworkout.services.WorkoutNotificationService;
import com.alravo.ellipticalworkout.settings.SettingsActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test assigns this field, and the view helpers text, click and started read from it, so
     * they can only be called after the assignment.
     */
    private MainActivity activity;

    @Before
    public void clearHistory() {
        // Frames (and so animations) come only as the tests move the clock, 1 ms after a change.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        l realm = l.s();
        realm.a();
        // The loop deletes one summary at a time until the query returns null, so every test
        // starts with no stored summaries.
        for (WorkoutSummary old; (old = realm.z(WorkoutSummary.class).b()) != null; ) {
            old.O();
        }
        realm.e(true);
        // The recorded events are cleared as well, so lastEvent cannot pick up an event from an
        // earlier test.
        FirebaseAnalytics.getInstance(null).a.events.clear();
    }

    private static List<WorkoutSummary> summaries() {
        l realm = l.s();
        realm.c();
        // Returns every stored summary with no ordering; the tests only check the count or a
        // single entry.
        return u.d(realm, realm.f.b(WorkoutSummary.class).b.a().a(), WorkoutSummary.class);
    }

    private static void advance(long seconds) {
        // Runs all main-looper work due within the given number of seconds of simulated time,
        // which is how the tests move the workout clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view; its android:onClick handler runs at once. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets any work the handler posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "tap to start" and lets the 5 s countdown run out. */
    private void start() {
        click(R.id.workout_item_left_text_view);
        advance(5);
    }

    /** Presses a button of the newest dialog; its listener runs after one frame (1 ms). */
    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    /**
     * Scans every recorded event and keeps the params of the last one with a matching name, so a
     * later event wins over an earlier one; with no match it returns null, and a chained getLong
     * then throws.
     */
    private static Bundle lastEvent(String name) {
        Bundle found = null;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(null).a.events) {
            if (event.name.equals(name)) {
                found = event.params;
            }
        }
        return found;
    }

    @Test
    public void launcherShowsTheFirstProgramWhenNothingWasStarted() {
        activity = Robolectric.setupActivity(MainActivity.class);

        // 35:00 is the beginner program's 2100 s, and 1/9 is the first of its nine steps; nothing
        // has started, so the step text invites a tap.
        assertEquals(activity.getString(R.string.workout_program_beginner), text(R.id.infoButton));
        assertEquals(9, activity.stepperFragment.adapter.getItemCount());
        assertEquals("35:00", text(R.id.workout_left_time_text_view));
        assertEquals("1/9", text(R.id.workout_items_counter_text_view));
        assertEquals(activity.getString(R.string.tap_to_start), text(R.id.workout_item_left_text_view));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The first press only shows the toast. After 3 s the two-second window has passed, so the
        // next press only warns again, and the press right after that one closes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        advance(3);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapToStartCountsDownThenMovesThroughTheSteps() {
        activity = Robolectric.setupActivity(MainActivity.class);
        click(R.id.workout_item_left_text_view);
        // Cancelling hides the cancel button, and 10 s later the session is still stopped, so the
        // 5 s countdown was dropped and not merely hidden.
        assertTrue(activity.countingDown);
        click(R.id.workoutCountDownCancel);
        assertFalse(activity.countingDown);
        assertEquals(View.GONE, activity.findViewById(R.id.workoutCountDownCancel).getVisibility());
        advance(10);
        assertEquals(WorkoutSession.PlaybackState.STOPPED, activity.workoutController.state);
        assertEquals(activity.getString(R.string.tap_to_start), text(R.id.workout_item_left_text_view));

        start();
        assertEquals(WorkoutSession.PlaybackState.RUNNING, activity.workoutController.state);
        // The start event carries program id 0, the beginner program shown by default.
        assertEquals(0L, lastEvent("WORKOUT_START").getLong("WORKOUT_ID"));
        // Starting the run sets WorkoutNotificationService.running and starts that service, which
        // is the next service the shadow recorded.
        assertTrue(WorkoutNotificationService.running);
        assertEquals(WorkoutNotificationService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Step 1 lasts 180 s; step 2 starts after it.
        advance(179);
        assertEquals("1/9", text(R.id.workout_items_counter_text_view));
        // One second before the 180 s step ends, the step text reads 00:01; two more seconds carry
        // the run past the step boundary.
        assertEquals("00:01", text(R.id.workout_item_left_text_view));
        advance(2);
        assertEquals("2/9", text(R.id.workout_items_counter_text_view));
        // At the step change the adapter marks item 1 current, and item 0 done and no longer
        // current.
        assertTrue(activity.stepperFragment.adapter.items.get(1).current);
        assertTrue(activity.stepperFragment.adapter.items.get(0).done);
        assertFalse(activity.stepperFragment.adapter.items.get(0).current);
    }

    @Test
    public void pauseKeepsTheTimeAndThirtySecondButtonsMoveTheCurrentStep() {
        activity = Robolectric.setupActivity(MainActivity.class);
        start();
        // After 10 s of running, a tap on the same text that started the run pauses it.
        advance(10);
        WorkoutSession session = activity.workoutController;
        click(R.id.workout_item_left_text_view);
        assertEquals(WorkoutSession.PlaybackState.PAUSED, session.state);
        long left = session.millisLeft;
        // 20 s of paused time must leave millisLeft unchanged.
        advance(20);
        assertEquals(left, session.millisLeft);
        click(R.id.workout_item_left_text_view);
        assertEquals(WorkoutSession.PlaybackState.RUNNING, session.state);
        advance(1);
        // After resuming, one second takes about 1000 ms off millisLeft, within a 10 ms tolerance.
        assertEquals(left - 1000, session.millisLeft, 10);

        // +30 s on step 1 makes it 180 + 30 = 210, raises the total from 2100 to 2130 and moves
        // the start of step 2 to 210; elapsed time is 11 s, the 10 s before the pause plus 1 s
        // after resuming.
        click(R.id.increase_current_workout_item);
        assertEquals(2130, session.plan.totalSeconds);
        assertEquals(210, session.items.get(0).getDuration());
        assertEquals(210, session.plan.startOf(1));
        assertEquals(11, session.getElapsedSeconds());
        // -30 s brings the step back to 180 s and the total back to 2100.
        click(R.id.decrease_current_workout_item);
        assertEquals(2100, session.plan.totalSeconds);
        assertEquals(180, session.plan.startOf(1));

        // 4 s left in the step: -30 s takes only those 4 s, and the next step begins.
        advance(165);
        click(R.id.decrease_current_workout_item);
        assertEquals(2096, session.plan.totalSeconds);
        assertEquals(176, session.items.get(0).getDuration());
        // Step 1 now ends at 176 s, so one more second puts the run in step 2.
        advance(1);
        assertEquals("2/9", text(R.id.workout_items_counter_text_view));
    }

    @Test
    public void finishAfterConfirmingStoresTheWorkoutAndShowsCalories() {
        // These settings are stored as strings under these keys, and the calorie figure asserted
        // below depends on them: age 27, resting heart rate 70, weight 75, gender 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("general_age", "27").putString("general_resting_heart_rate", "70")
                .putString("general_weight", "75").putString("general_gender", "0").apply();
        activity = Robolectric.setupActivity(MainActivity.class);
        start();
        // 200.5 s in: the second under way counts as done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200_500));
        // +30 s lengthens this run's step 1 only; the stored program keeps its 180 s.
        click(R.id.increase_current_workout_item);

        // Answering no in the finish dialog leaves the run going, closes the dialog, and stores no
        // summary.
        click(R.id.fabFinish);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(WorkoutSession.PlaybackState.RUNNING, activity.workoutController.state);
        assertTrue(activity.openDialogs.isEmpty());
        assertTrue(summaries().isEmpty());

        click(R.id.fabFinish);
        answer(DialogInterface.BUTTON_POSITIVE);
        List<WorkoutSummary> stored = summaries();
        assertEquals(1, stored.size());
        // The duration is 201, not 231: the +30 s lengthened the step but added no run time.
        assertEquals(201L, stored.get(0).getDuration());
        // 201 s of steps without sprint at (134 bpm, 27 years, 75 kg, gender "0").
        assertEquals(25, stored.get(0).getCalories());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The result dialog's message shows the same 25, with spaces on both sides.
        assertTrue(message.getText().toString().contains(" 25 "));
        assertEquals(201L, lastEvent("WORKOUT_COMPLETE").getLong("WORKOUT_DURATION"));
        assertEquals(0L, lastEvent("WORKOUT_COMPLETE").getLong("WORKOUT_ID"));
        assertEquals(WorkoutSession.PlaybackState.STOPPED, activity.workoutController.state);
        assertEquals(activity.getString(R.string.tap_to_start), text(R.id.workout_item_left_text_view));
        // After finishing, the screen is reset to the stored program: 35:00 again, with step 1
        // back at 180 s, because the +30 s applied to that run only.
        assertEquals("35:00", text(R.id.workout_left_time_text_view));
        assertEquals(180, activity.workoutController.items.get(0).getDuration());
    }

    @Test
    public void restartAfterConfirmingStoresNothingAndCountsDownAgain() {
        activity = Robolectric.setupActivity(MainActivity.class);
        start();
        advance(30);
        // Confirming the restart stores nothing and begins a new countdown with a different
        // session object, so first no longer tracks the live run.
        WorkoutSession first = activity.workoutController;
        click(R.id.fabRestart);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertTrue(summaries().isEmpty());
        assertTrue(activity.countingDown);
        assertNotSame(first, activity.workoutController);
        advance(5);
        assertEquals(WorkoutSession.PlaybackState.RUNNING, activity.workoutController.state);
        advance(5);
        // The new run starts from its first second.
        assertTrue(activity.workoutController.getElapsedSeconds() <= 5);
    }

    @Test
    public void workoutThatRunsToItsEndCompletesByItself() {
        activity = Robolectric.setupActivity(MainActivity.class);
        start();
        // 2101 s covers the whole 2100 s program, so the run completes and stores its summary
        // without a finish tap.
        advance(2101);

        List<WorkoutSummary> stored = summaries();
        assertEquals(1, stored.size());
        assertEquals(2100L, stored.get(0).getDuration());
        // Default settings; the sprint step's 300 s at 151 bpm, the other 1800 s at 134 bpm.
        assertEquals(277, stored.get(0).getCalories());
        assertEquals(WorkoutSession.PlaybackState.STOPPED, activity.workoutController.state);
        // Completing by itself also leaves the result dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void programStartedFromTheListOpensHereAndIsRemembered() {
        // The Workout extra carries program id 4; the screen opens on that program and starts
        // counting down at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Workout", 4L);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.workout_program_quick), text(R.id.infoButton));
        assertTrue(activity.countingDown);

        // Cancelling a countdown that was started from the list returns to WorkoutsActivity.
        click(R.id.workoutCountDownCancel);
        assertEquals(WorkoutsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh launch without the extra still shows program 4, so the choice was saved.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.workout_program_quick), text(R.id.infoButton));
    }

    /** Chooses an item of the settings button's popup menu. */
    private void choose(int item) {
        click(R.id.showSettingsButton);
        // performIdentifierAction on the popup's menu runs the item's handler the way a real
        // selection would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    private String started() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
        // what was started since the previous check.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuItemsOpenTheirScreensFromThePopupAndTheToolbar() {
        activity = Robolectric.setupActivity(MainActivity.class);
        choose(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), started());
        choose(R.id.action_help);
        assertEquals(HelpActivity.class.getName(), started());
        choose(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(), started());
        choose(R.id.action_donate);
        assertEquals(SkusActivity.class.getName(), started());
        choose(R.id.action_share);
        // Share sends ACTION_SEND with the app's store page as its text.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alravo.ellipticalworkout",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The toolbar's menu is filled on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_help, 0);
        assertEquals(HelpActivity.class.getName(), started());
    }

    private void canOpen(String uri) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "viewer";
        app.activityInfo.name = "viewer.Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), app);
    }

    @Test
    public void moreAppsOpensTheStoreSearchOrElseTheWebPage() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // With checkActivities on, starting an intent that nothing resolves fails, so only uris
        // registered through canOpen can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // When only the web page resolves, the menu item opens it and starts nothing else.
        canOpen("https://play.google.com/store/apps/developer?id=sample-studio");
        choose(R.id.action_more_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=sample-studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the market search uri also resolves, it is the one opened, again alone; the
        // registered string, trailing space included, must match exactly.
        canOpen("market://search?q=pub:sample-studio ");
        choose(R.id.action_more_apps);
        assertEquals("market://search?q=pub:sample-studio ", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void turningToLandscapeKeepsBothPanesAndTheRunningTime() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        start();
        // Switching the qualifiers to landscape and then calling configurationChange applies the
        // rotation while the run is under way.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        advance(1);
        // millisLeft is read one second after the change, so the measurement starts once the
        // change has settled; 10 s later it must be 10000 ms lower, within 10 ms.
        long left = activity.workoutController.millisLeft;
        advance(10);

        assertEquals(WorkoutSession.PlaybackState.RUNNING, activity.workoutController.state);
        assertEquals(left - 10_000, activity.workoutController.millisLeft, 10);
        ViewGroup panes = activity.findViewById(R.id.main_linear_layout);
        for (int i = 0; i < 2; i++) {
            assertTrue(panes.getChildAt(i).getWidth() > 0);
            assertTrue(panes.getChildAt(i).getHeight() > 0);
        }
        // Both panes having a size and an equal top means they sit side by side in landscape.
        assertEquals(panes.getChildAt(0).getTop(), panes.getChildAt(1).getTop());
    }

    @Test
    public void nextStepBeepsOrIsSpokenAndVibrated() {
        Context app = RuntimeEnvironment.getApplication();
        // Runs twice, with both prompts off and then on, on a new activity each time; tearing down
        // the controller at the end keeps the first pass from affecting the second.
        for (boolean on : new boolean[] {false, true}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("pref_general_voice_prompts", on).putBoolean("pref_general_vibrate", on).apply();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            start();
            advance(179);
            // Played sounds and spoken text are cleared one second before the 180 s step change,
            // so only what that change produces is checked.
            ShadowSoundPool sounds = shadowOf(activity.soundPool);
            sounds.clearPlayed();
            ShadowTextToSpeech speech = shadowOf(activity.textToSpeech);
            speech.clearLastSpokenText();
            advance(2);

            assertEquals("2/9", text(R.id.workout_items_counter_text_view));
            // With prompts off, start_beep plays, nothing is spoken and there is no vibration;
            // with them on, there is no beep, the next step's name is spoken and the vibrator runs
            // for 300 ms.
            assertEquals(!on, sounds.wasResourcePlayed(R.raw.start_beep));
            assertEquals(on ? activity.workoutList.get(1).getName() : null, speech.getLastSpokenText());
            assertEquals(on ? 300L : 0L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            controller.pause().stop().destroy();
        }
    }
}
