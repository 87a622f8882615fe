/*
 * The main workout screen for an elliptical program. It loads a saved program and its ordered
 * steps through the realm field, shows them in the stepper fragment, and runs them through an
 * ActivityWorkoutSession. Other screens hand over a program id in the "Workout" intent extra;
 * handleIntent then stores the id, reloads, and starts a five second countdown before the session
 * begins. A floating button menu pauses, restarts or finishes the session. Finishing estimates
 * calories from the time spent and the heart-rate settings, stores a WorkoutSummary, can forward
 * it to Google Fit, and then reloads a fresh session.
 */
package com.alravo.ellipticalworkout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.model.SavedProgram;
import app.model.Workout;
import app.model.WorkoutInfo;
import app.model.WorkoutSummary;
import app.ads.AdManager;
import app.ads.FitSessionHelper;
import app.countdown.CountdownController;
import app.workout.WorkoutSession;
import app.stepper.StepperAdapter;
import app.stepper.StepperItem;
import app.workout.util.WorkoutHelper;
import workout.listeners.TouchAreaExpander;
import workout.listeners.WorkoutCountdownTimer;
import workout.listeners.DialogConfirmListener;
import workout.listeners.DialogCancelListener;
import app.elliptical.workout.DialogDismissListener;
import d.a.a0.RealmObjectProxy;
import app.workout2.l;
import app.workout2.RealmModel;
import app.workout2.s;
import app.workout2.u;
import app.workout2.v;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alravo.ellipticalworkout.donate.SkusActivity;
import com.alravo.ellipticalworkout.heartratezones.HeartRateZonesActivity;
import com.alravo.ellipticalworkout.history.HistoryActivity;
import com.alravo.ellipticalworkout.services.WorkoutNotificationService;
import com.alravo.ellipticalworkout.settings.SettingsActivity;
import com.alravo.ellipticalworkout.workoutperformance.stepper.StepperFragment;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Acts as the PopupMenu listener for the settings popup, as the CountdownController listener
 * (startCountdown sets controller.listener to this), and as the TextToSpeech init listener passed
 * in onCreate.
 */
public class MainActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, CountdownController.CountdownListener, TextToSpeech.OnInitListener {

    public TextView infoButton;

    /**
     * Steps copied out of the database, sorted by number. The session, the stepper fragment (read
     * through getActivity) and the time split in completeWorkout all read this same list.
     */
    public List<? extends WorkoutInfo> workoutList;
    public l realm;
    /**
     * Replaced by every reloadWorkout call. Most methods use it without a null check, so they rely
     * on onCreate having run reloadWorkout first.
     */
    public WorkoutSession workoutController;
    public FloatingActionButton mainFab, pauseFab, finishFab, restartFab;
    public TextView pauseToolTip, restartToolTip, finishToolTip;
    public View shadowView;
    public ImageButton settingsButton;
    public StepperFragment stepperFragment;
    public ViewGroup rootView;
    public SharedPreferences preferences;

    /**
     * Set by the first back press and cleared 2 s later. A second press while it is set really
     * leaves the screen.
     */
    public boolean backPressedOnce = false;
    /**
     * Id of the SavedProgram on screen. It is stored as "LastWorkoutId" and reset to 0 when no
     * program has this id.
     */
    public long workoutId;

    public SoundPool soundPool;
    public int endBeepId;
    public int startBeepId;

    public CountdownController countdownController;
    public Button cancelButton;
    public TextToSpeech textToSpeech;
    /**
     * True from startCountdown until resetControls. onDestroy uses it to decide whether a
     * countdown still has to be cancelled.
     */
    public boolean countingDown;
    public CountDownTimer countDownTimer;
    /**
     * When true, cancelCountdown opens WorkoutsActivity. handleIntent sets it, and cancelCountdown
     * and onDestroy clear it.
     */
    public boolean returnToWorkouts;
    /**
     * Finish and restart confirmation dialogs that are still open. completeWorkout cancels each
     * one before it shows its own result dialog.
     */
    public Vector<AlertDialog> openDialogs;
    public AdManager navigator;
    /**
     * Starts at 1, rises by one in pauseWorkout, and goes back to 1 in reloadWorkout.
     */
    public int pauseCount = 1;

    /**
     * Builds the views, sound, speech, the saved program and the session, then applies any program
     * id carried by the launch intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task forward closes this new copy before anything
        // is set up. onDestroy null-checks the session, speech, sound pool and realm, so these
        // unset fields are handled there.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        realm = l.s();
        setContentView(R.layout.activity_main);
        Toolbar myToolbar = (findViewById(R.id.toolbar));
        setSupportActionBar(myToolbar);

        cancelButton = (findViewById(R.id.workoutCountDownCancel));
        cancelButton.setVisibility(View.GONE);

        mainFab = findViewById(R.id.fabMain);
        pauseFab = findViewById(R.id.fabPause);
        restartFab = findViewById(R.id.fabRestart);
        finishFab = findViewById(R.id.fabFinish);
        shadowView = findViewById(R.id.shadowView);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The two ids returned by load are what speakPrompt and the session later pass back to the
        // pool to play the start and end beeps.
        soundPool = WorkoutHelper.createSoundPool();
        endBeepId = soundPool.load(this, R.raw.end_beep, 1);
        startBeepId = soundPool.load(this, R.raw.start_beep, 1);
        settingsButton = findViewById(R.id.showSettingsButton);
        infoButton = findViewById(R.id.infoButton);
        infoButton.setAllCaps(true);
        rootView = findViewById(R.id.root);
        pauseToolTip = findViewById(R.id.pauseToolTip);
        restartToolTip = findViewById(R.id.restartToolTip);
        finishToolTip = findViewById(R.id.finishToolTip);

        LinearLayout layout = findViewById(R.id.main_linear_layout);
        layout.post(new TouchAreaExpander(this));

        textToSpeech = new TextToSpeech(getApplicationContext(), this);

        // The last program shown comes back after a restart. 0L is used when nothing has been
        // stored yet, which is also the fallback id in reloadWorkout.
        workoutId = preferences.getLong("LastWorkoutId", 0L);
        stepperFragment = (StepperFragment) getSupportFragmentManager().findFragmentById(R.id.stepper_fragment);

        // This must run before applyOrientation, which calls workoutController.updateTextSizes and
        // would otherwise find no session.
        reloadWorkout();

        applyOrientation(null);

        // When Google Fit sharing is on, the helper instance is only obtained here.
        // completeWorkout fetches it again when it uploads a session.
        boolean syncWithGoogleFit = preferences.getBoolean("general_share_data_with_google_fit", false);
        if (syncWithGoogleFit) {
            FitSessionHelper.getInstance(this);
        }
        openDialogs = new Vector<>();
        navigator = new AdManager(this);
        // This comes last because handleIntent may reload and start the countdown, which needs the
        // views, session and stepper set up above.
        handleIntent(getIntent());
    }

    /**
     * Called to end a session. It always logs the duration and reloads the program. Only when
     * finished is true does it estimate calories, store a WorkoutSummary, optionally upload to
     * Google Fit, and show the result dialog.
     */
    public void completeWorkout(boolean finished) {

        long elapsedSeconds = workoutController.getElapsedSeconds();
        long id = workoutId;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Logged on every call, whether finished is true or not, using getElapsedSeconds as the
        // duration.
        bundle.putLong("WORKOUT_DURATION", elapsedSeconds);
        bundle.putLong("WORKOUT_ID", id);
        analytics.a.e(null, "WORKOUT_COMPLETE", bundle, false, true, null);
        // This stays 0 on the unfinished path, which only logs the analytics event and reloads.
        int calories = 0;
        if (finished) {
            List<? extends WorkoutInfo> items = this.workoutList;
            // The value from getElapsedSeconds is used here as the number of seconds already
            // gone through the step list, counted from its start.
            long timeSpent = workoutController.getElapsedSeconds();
            long aerobicSeconds = 0;
            long anaerobicSeconds = 0;
            long secondsPassed = 0;
            int i = 0;
            // split the time spent into aerobic and anaerobic seconds, step by step
            while (i < items.size()) {
                // A step that the elapsed time lies beyond is counted whole. The step holding the
                // elapsed time is counted up to that point, and then the loop stops. Example:
                // steps of 60 s (rpm mode) and 120 s (not rpm), timeSpent 100: step 0 adds 60
                // aerobic seconds, step 1 adds 40 anaerobic seconds. If the time is past the last
                // step, every step is counted in full.
                if (timeSpent < secondsPassed || timeSpent > secondsPassed + items.get(i).getDuration()) {
                    // Steps in rpm mode count as aerobic time and all other steps as anaerobic
                    // time.
                    if (items.get(i).getRpmMode()) {
                        aerobicSeconds += items.get(i).getDuration();
                    } else {
                        anaerobicSeconds += items.get(i).getDuration();
                    }
                    secondsPassed += items.get(i).getDuration();
                    i++;
                } else {
                    long secondsInCurrentStep = timeSpent - secondsPassed;
                    if (items.get(i).getRpmMode()) {
                        aerobicSeconds += secondsInCurrentStep;
                    } else {
                        anaerobicSeconds += secondsInCurrentStep;
                    }
                    break;
                }
            }
            // Null, empty or blank settings fall back to 27 years, 70 bpm resting and 75 kg. Any
            // other non-numeric text reaches Integer.parseInt, which throws NumberFormatException.
            String ageStr = preferences.getString("general_age", "27");
            if (WorkoutHelper.isNullOrEmpty(ageStr) || WorkoutHelper.isBlank(ageStr))
                ageStr = "27";

            int age = Integer.parseInt(ageStr);
            int restingHeartRate;
            String restingHeartStr = preferences.getString("general_resting_heart_rate", "70");
            if (WorkoutHelper.isNullOrEmpty(restingHeartStr) || WorkoutHelper.isBlank(restingHeartStr))
                restingHeartStr = "70";
            restingHeartRate = Integer.parseInt(restingHeartStr);

            int weightKg = 0;
            String weightStr = preferences.getString("general_weight", "75");
            if (WorkoutHelper.isNullOrEmpty(weightStr) || WorkoutHelper.isBlank(weightStr))
                weightStr = "75";
            weightKg = Integer.parseInt(weightStr);

            // The stored weight is read as kilograms and converted to pounds for the calorie terms
            // below.
            double weightPounds = weightKg * 2.20462;

            // With the defaults (age 27, resting 70): (int)(205.8 − 18.495) = 187, so the reserve
            // is 187 − 70 = 117.
            int maxAge = (int) (205.8 - 0.685 * age);
            int reserve = maxAge - restingHeartRate;
            // fall back to a fixed reserve when the computed one is not positive
            reserve = reserve <= 0 ? 60 : reserve;

            // maxHeartRate is the average of 80 % and 60 % of the reserve, each truncated, plus
            // the resting rate. Defaults: (93 + 70 + 140) / 2 = 151.
            int newMaxHeartRate = (int) (reserve * 0.80) + (int) (reserve * 0.60) + 2 * restingHeartRate;
            int maxHeartRate = (newMaxHeartRate) / 2;

            int minHeartRate;
            // minHeartRate is the average of 60 % and 50 % of the reserve plus the resting rate.
            // Defaults: (70 + 70 + 58 + 70) / 2 = 134.
            minHeartRate = (int) (reserve * 0.60) + restingHeartRate + (int) (reserve * 0.50) + restingHeartRate;
            minHeartRate /= 2;

            int gender;
            // Gender 1 picks the first coefficient set below; every other value, including the
            // default "0", picks the second.
            gender = Integer.parseInt(preferences.getString("general_gender", "0"));


            double aerobicBurntCalories;
            if (gender == 1) {
                // Aerobic time uses maxHeartRate and anaerobic time uses minHeartRate. Defaults
                // with the second set: 0.4472·151 + 1.998 − 0.05741·165.35 − 20.4022 ≈ 39.63. For
                // 600 aerobic seconds that is 39.63 · 600 / 251.04 ≈ 94.7.
                aerobicBurntCalories = (0.6309 * maxHeartRate + (0.2017 * age - 0.09036 * weightPounds) - 55.0969) * (double) aerobicSeconds / 251.04000000000002;
            } else {
                aerobicBurntCalories = (0.4472 * maxHeartRate + (0.074 * age - 0.05741 * weightPounds) - 20.4022) * (double) aerobicSeconds / 251.04000000000002;
            }
            double anaerobicBurntCalories;
            if (gender == 1) {
                anaerobicBurntCalories = (0.6309 * minHeartRate + (0.2017 * age - 0.09036 * weightPounds) - 55.0969) * (double) anaerobicSeconds / 251.04000000000002;
            } else {
                anaerobicBurntCalories = (0.4472 * minHeartRate + (0.074 * age - 0.05741 * weightPounds) - 20.4022) * (double) anaerobicSeconds / 251.04000000000002;
            }
            // The sum is truncated toward zero. Settings that drive the terms negative give a
            // negative total, which the Fit upload below clamps to 0.
            calories = (int) (aerobicBurntCalories + anaerobicBurntCalories);
            realm.a();
            // The summary is filled with the calories, the current date and the elapsed seconds.
            // The Fit upload then reads calories and duration back from it.
            WorkoutSummary summary = common.data.realm.support.RealmHelper.createObject(realm, WorkoutSummary.class, true);
            summary.setCalories(calories);
            summary.setDate(new Date());
            summary.setDuration(workoutController.getElapsedSeconds());
            realm.e(true);
            boolean syncWithGoogleFit = this.preferences.getBoolean("general_share_data_with_google_fit", false);
            if (syncWithGoogleFit) {
                FitSessionHelper fitSessionHelper = FitSessionHelper.getInstance(this);
                int summaryCalories = summary.getCalories();
                long summaryDuration = summary.getDuration();
                // never report negative calories or a session shorter than one second
                if (summaryCalories < 0) {
                    fitSessionHelper.sampleValue = 0;
                } else {
                    fitSessionHelper.sampleValue = summaryCalories;
                }
                if (summaryDuration <= 1L) {
                    fitSessionHelper.durationSeconds = 1L;
                } else {
                    fitSessionHelper.durationSeconds = summaryDuration;
                }
                // The helper's fields are set first because the task is created on that same
                // helper instance and runs after this call returns.
                fitSessionHelper.new InsertSessionTask().execute();
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
            alertDialogBuilder.setTitle(R.string.congratulations);
            String caloriesStr = getString(R.string.you_have_burn_calories) + " " + calories + " " + getString(R.string.cal);
            alertDialogBuilder.setMessage(caloriesStr);
            alertDialogBuilder.setCancelable(true);
            // Both OK and cancelling the dialog (back or outside tap) lead to
            // showInterstitialIfReady.
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            navigator.showInterstitialIfReady();
                        }
                    });
            final DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    navigator.showInterstitialIfReady();
                }
            };
            alertDialogBuilder.setOnCancelListener(listener);

            Dialog alertDialog = alertDialogBuilder.create();
            // Open finish and restart confirmations are cancelled so that only the result dialog
            // stays on screen.
            for (AlertDialog dialog : openDialogs) {
                dialog.cancel();
            }
            alertDialog.show();
        }
        // Runs on both paths, so a fresh session for the same program replaces the ended one.
        reloadWorkout();
    }

    /**
     * Rebuilds the program title, steps, stepper list and a new WorkoutSession for workoutId. Any
     * existing session is stopped first, and pauseCount goes back to 1.
     */
    public final void reloadWorkout() {
        // Stopping the old session first keeps its timer from running alongside the new one built
        // at the end of this method.
        pauseCount = 1;
        if (workoutController != null) {
            workoutController.stop();
        }

        // Looks up the SavedProgram whose "id" equals workoutId. nativeFind gives a row index, and
        // a negative index is treated as no match.
        app.workout2.b_2 programRealm = realm;
        programRealm.c();
        RealmObjectSchema programSchema = programRealm.f.b(SavedProgram.class);
        TableQuery programQuery = programSchema.b.a();
        Long programId = workoutId;
        long[] programColumns = programSchema.a("id", RealmFieldType.INTEGER);
        if (programId == null) {
            programQuery.nativeIsNull(programQuery.d, programColumns);
            programQuery.h = false;
        } else {
            long programIdValue = programId;
            programQuery.nativeEqual(programQuery.d, programColumns, programIdValue);
            programQuery.h = false;
        }
        programQuery.b();
        long programRow = programQuery.nativeFind(programQuery.d, 0L);
        SavedProgram program = (SavedProgram) (programRow >= 0L ? programRealm.h(SavedProgram.class, null, programRow) : null);
        // When no program matches, the program with id 0 is loaded and workoutId becomes 0. The
        // step query below and the stored "LastWorkoutId" then both use 0.
        if (program == null) {
            // fall back to the default program
            app.workout2.b_2 defaultRealm = realm;
            defaultRealm.c();
            RealmObjectSchema defaultSchema = defaultRealm.f.b(SavedProgram.class);
            TableQuery defaultQuery = defaultSchema.b.a();
            Integer defaultId = 0;
            long[] defaultColumns = defaultSchema.a("id", RealmFieldType.INTEGER);
            if (defaultId == null) {
                defaultQuery.nativeIsNull(defaultQuery.d, defaultColumns);
                defaultQuery.h = false;
            } else {
                long defaultIdValue = defaultId.intValue();
                defaultQuery.nativeEqual(defaultQuery.d, defaultColumns, defaultIdValue);
                defaultQuery.h = false;
            }
            defaultQuery.b();
            long defaultRow = defaultQuery.nativeFind(defaultQuery.d, 0L);
            program = (SavedProgram) (defaultRow >= 0L ? defaultRealm.h(SavedProgram.class, null, defaultRow) : null);
            workoutId = 0L;
        }

        // Selects the Workout steps whose linked "workout.id" equals workoutId, ordered by their
        // "number" field ascending.
        app.workout2.b_2 workoutRealm = realm;
        workoutRealm.c();
        RealmObjectSchema workoutSchema = workoutRealm.f.b(Workout.class);
        TableQuery workoutQuery = workoutSchema.b.a();
        Long parentId = workoutId;
        long[] workoutColumns = workoutSchema.a("workout.id", RealmFieldType.INTEGER);
        if (parentId == null) {
            workoutQuery.nativeIsNull(workoutQuery.d, workoutColumns);
            workoutQuery.h = false;
        } else {
            long parentIdValue = parentId;
            workoutQuery.nativeEqual(workoutQuery.d, workoutColumns, parentIdValue);
            workoutQuery.h = false;
        }
        Iterable<?> savedWorkouts = u.d(workoutRealm, workoutQuery.a(), Workout.class).o("number", v.ASCENDING);
        app.workout2.b_2 copyRealm = realm;
        if (copyRealm == null) {
            throw null;
        }
        // detach the sorted steps from Realm
        Iterator<?> it = savedWorkouts.iterator();
        ArrayList<Workout> arrayList = new ArrayList<>();
        // One map is shared by every copy call in this loop, so all copies in one reload go
        // through the same map.
        HashMap hashMap = new HashMap();
        // Each element must be non-null, a valid managed proxy and not dynamic. Otherwise an
        // IllegalArgumentException stops the reload before workoutList or the stepper change.
        while (it.hasNext()) {
            RealmModel next = (RealmModel) it.next();
            if (next == null) {
                throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
            } else if ((next instanceof RealmObjectProxy) && s.P(next)) {
                boolean isDynamic = next instanceof app.workout2.g;
                if (!isDynamic) {
                    copyRealm.c();
                    arrayList.add((Workout) copyRealm.d_4.j_2.c(next, Integer.MAX_VALUE, hashMap));
                } else {
                    throw new IllegalArgumentException("DynamicRealmObject cannot be copied from Realm.");
                }
            } else {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
        }

        // This must be assigned before the stepper rebuild below, because the fragment reads
        // workoutList back through getActivity.
        this.workoutList = arrayList;
        this.infoButton.setText(program.getName());

        // Persisting here means the program found (or the 0 fallback) is what onCreate loads next
        // time.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong("LastWorkoutId", workoutId);
        editor.apply();

        StepperFragment fragment = stepperFragment;
        List<? extends WorkoutInfo> fragmentWorkouts = ((MainActivity) fragment.getActivity()).workoutList;
        FragmentActivity fragmentActivity = fragment.getActivity();
        ArrayList<StepperItem> stepperItems = new ArrayList<>();
        for (WorkoutInfo info : fragmentWorkouts) {
            Context context = fragment.getContext();
            stepperItems.add(new StepperItem(info, context));
        }
        // A new adapter is built on every reload. It holds one StepperItem per step, and its
        // current and done flags all start unset.
        StepperAdapter stepperAdapter = fragment.adapter = new StepperAdapter(fragmentActivity, stepperItems);
        fragment.recyclerView.setAdapter(stepperAdapter);

        // The session is built on the same list the stepper shows, so a step position means the
        // same step in both.
        workoutController = new ActivityWorkoutSession(this, this.workoutList);
    }

    /**
     * The session of this screen: each new step is announced, vibrated and marked in the stepper.
     */
    public class ActivityWorkoutSession extends WorkoutSession {
        public final MainActivity outer = MainActivity.this;

        public ActivityWorkoutSession(MainActivity activity, List<? extends WorkoutInfo> items) {
            super(activity, items);
        }

            @Override
            public void onItemChanged(int position) {
                // Errors from the spoken prompt are ignored, so the vibration and stepper update
                // still happen.
                try {
                    WorkoutHelper.speakPrompt(soundPool, startBeepId, preferences, textToSpeech, workoutList.get(position), outer);
                } catch (Exception e) {
                }
                WorkoutHelper.vibrateLong(outer, preferences);
                StepperFragment currentFragment = stepperFragment;
                ((LinearLayoutManager) currentFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                StepperAdapter adapter = currentFragment.adapter;
                adapter.items.get(position).current = true;
                adapter.notifyItemChanged(position);
                // Position 0 has no earlier step to mark as done.
                if (position > 0) {
                    int previous = position - 1;
                    adapter.items.get(previous).current = false;
                    adapter.items.get(previous).done = true;
                    adapter.notifyItemChanged(previous);
                }
            }
    }

    /**
     * Undoes the changes startCountdown made to the UI. It re-enables the info and settings
     * buttons, shows the stepper and main button, hides the cancel button, and sets the pause
     * button to the play icon.
     */
    public final void resetControls() {
        countingDown = false;
        infoButton.setEnabled(true);
        settingsButton.setEnabled(true);
        settingsButton.setVisibility(View.VISIBLE);
        workoutController.itemLeftText.setEnabled(true);
        workoutController.updateTextSizes();
        mainFab.show();
        stepperFragment.recyclerView.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        pauseFab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        pauseToolTip.setText(R.string.fab_pause_tooltip_play);
    }

    /**
     * Sets the session to PAUSED, hides the ±30 s buttons, cancels the timer and shows the play
     * icon. pauseCount rises by one with every pause.
     */
    public void pauseWorkout() {
        // This counts pauses since the last reload. reloadWorkout sets it back to 1.
        pauseCount++;
        WorkoutSession session = workoutController;
        session.decreaseItemText.setVisibility(View.GONE);
        session.increaseItemText.setVisibility(View.GONE);
        session.state = WorkoutSession.PlaybackState.PAUSED;
        // blink the remaining time while paused
        Animation blink = new AlphaAnimation(1.0f, 0.0f);
        // Each blink waits 500 ms and then fades the text out over 400 ms, repeating until the
        // animation is cleared.
        blink.setDuration(400);
        blink.setStartOffset(500);
        blink.setRepeatMode(0);
        blink.setRepeatCount(Animation.INFINITE);
        session.itemLeftText.startAnimation(blink);
        session.timer.cancel();
        pauseFab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        pauseToolTip.setText(R.string.fab_resume_action);

    }

    /**
     * Starts a five second on-screen countdown in the time text, with no session running yet. It
     * locks the info and settings buttons and hides the main button and stepper. cancelCountdown
     * or the countdown listener take over from here.
     */
    public void startCountdown() {
        countingDown = true;
        infoButton.setEnabled(false);
        settingsButton.setEnabled(false);
        settingsButton.setVisibility(View.GONE);
        workoutController.itemLeftText.setEnabled(false);
        workoutController.updateTextSizes();
        mainFab.hide();
        stepperFragment.recyclerView.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // The countdown draws into the session's remaining-time text, which cancelCountdown
        // restores from originalText.
        countdownController = new CountdownController(workoutController.itemLeftText, 5);
        countdownController.listener = this;
        ScaleAnimation new_anim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        mainFab.hide();
        stepperFragment.recyclerView.setVisibility(View.INVISIBLE);

        CountdownController controller = countdownController;
        controller.fadeAnimation = new_anim;
        // A zero duration is replaced by 1000 ms so that each count gets a visible shrink.
        if (new_anim.getDuration() == 0L) {
            controller.fadeAnimation.setDuration(1000L);
        }
        controller.startValue = 5;
        // Removing queued ticks first keeps ticks from an earlier countdown from mixing with this
        // one.
        controller.handler.removeCallbacks(controller.tickRunnable);
        controller.textView.setText("" + controller.startValue);
        controller.textView.setVisibility(View.VISIBLE);
        controller.secondsLeft = controller.startValue;
        controller.handler.post(controller.tickRunnable);
        // one tick per second until the count runs out
        for (int second = 1; second <= controller.startValue; second++) {
            // With startValue 5, the tick runs at 0, 1000, 2000, 3000, 4000 and 5000 ms, which is
            // six runs counting the immediate post above.
            controller.handler.postDelayed(controller.tickRunnable, second * 1000);
        }
        // A separate 6000 ms timer with 1000 ms intervals runs beside the handler ticks.
        // cancelCountdown cancels both.
        countDownTimer = new WorkoutCountdownTimer(this, 6000, 1000, this).start();
    }

    /**
     * A tap on the screen closes the expanded button menu, but only while the shadow overlay shows
     * that it is open.
     */
    public void activityOnClick(View v) {
        if (shadowView.getVisibility() == View.VISIBLE) {
            WorkoutHelper.resetViewSizes(this);
            mainFab.setImageResource(R.drawable.ic_add_white_24dp);
            pauseFab.setVisibility(View.INVISIBLE);
            finishFab.setVisibility(View.INVISIBLE);
            restartFab.setVisibility(View.INVISIBLE);

            pauseToolTip.setVisibility(View.INVISIBLE);
            restartToolTip.setVisibility(View.INVISIBLE);
            finishToolTip.setVisibility(View.INVISIBLE);

            WorkoutHelper.hideMenu(this);
        }
    }

    /**
     * Handles the three secondary buttons. The menu is toggled first so it closes whatever the
     * choice.
     */
    public void additionalFabClick(View v) {
        final Vector<AlertDialog> dialogs = openDialogs;
        WorkoutHelper.toggleMenu(this);
        switch (v.getId()) {
            case R.id.fabPause: {
                WorkoutHelper.togglePlayPause(this, false);
                break;
            }

            case R.id.fabFinish: {
                WorkoutSession.PlaybackState state = workoutController.state;
                // Finish and restart ask for confirmation only while a session is RUNNING or
                // PAUSED. In any other state the tap only closes the menu.
                if (state == WorkoutSession.PlaybackState.RUNNING || state == WorkoutSession.PlaybackState.PAUSED) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
                    alertDialogBuilder.setMessage(R.string.complete_workout);
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton(R.string.dialog_ok,
                            new DialogConfirmListener(dialogs, this));
                    alertDialogBuilder.setNegativeButton(R.string.dialog_no,
                            new DialogDismissListener(dialogs));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // Tracked so that completeWorkout can cancel it if the session ends while the
                    // dialog is open.
                    dialogs.add(alertDialog);
                    alertDialog.show();
                }
                break;
            }
            case R.id.fabRestart: {
                WorkoutSession.PlaybackState state = workoutController.state;
                if (state == WorkoutSession.PlaybackState.RUNNING || state == WorkoutSession.PlaybackState.PAUSED) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
                    alertDialogBuilder.setMessage(R.string.restart_workout);
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton(R.string.dialog_ok,
                            new DialogCancelListener(dialogs, this));
                    alertDialogBuilder.setNegativeButton(R.string.dialog_no,
                            new DialogDismissListener(dialogs));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    dialogs.add(alertDialog);
                    alertDialog.show();
                }
                break;
            }
        }
    }

    /**
     * The tap-to-start area uses the same play and pause toggle as the pause button.
     */
    public void tapToStartOnClick(View v) {
        WorkoutHelper.togglePlayPause(this, false);
    }

    /**
     * Acts only while RUNNING. Moves millisLeft and the current step's duration by −30 s, or by
     * the whole time left when less than 30 s remains. Example: 12 000 ms left gives a delta of
     * −12 000 ms and a step 12 s shorter.
     */
    public void minusFromTotalProgress(View v) {
        if (workoutController.state == WorkoutSession.PlaybackState.RUNNING) {
            long delta = -30 * 1000;
            // This is the time still left, computed by the plan from millisLeft and the current
            // step.
            long timeLeft = workoutController.plan.timeLeft(workoutController.millisLeft, workoutController.currentItemIndex);
            if (30 * 1000 > timeLeft) {
                delta = -1L * timeLeft;
            }
            // The timer is cancelled before the change and rebuilt from the new millisLeft, so
            // counting resumes from the adjusted point.
            workoutController.timer.cancel();
            workoutController.millisLeft += delta;
            ((Workout) workoutController.items.get(workoutController.currentItemIndex)).setDuration(workoutController.items.get(workoutController.currentItemIndex).getDuration() + (int) delta / 1000);
            workoutController.plan.adjustTime(workoutController.currentItemIndex, (int) delta / 1000);
            workoutController.resetProgressMax();
            workoutController.startTimer(workoutController.millisLeft);
            workoutController.timer.start();

        }
    }

    /**
     * Acts only while RUNNING. It adds 30 s to millisLeft and to the current step's duration, with
     * no upper bound, and then rebuilds the timer the same way as the minus button.
     */
    public void plusToTotalProgress(View v) {
        if (workoutController.state == WorkoutSession.PlaybackState.RUNNING) {
            long delta = 30 * 1000;
            workoutController.timer.cancel();
            workoutController.millisLeft += delta;
            ((Workout) workoutController.items.get(workoutController.currentItemIndex)).setDuration(workoutController.items.get(workoutController.currentItemIndex).getDuration() + (int) delta / 1000);
            workoutController.plan.adjustTime(workoutController.currentItemIndex, (int) delta / 1000);
            workoutController.resetProgressMax();
            workoutController.startTimer(workoutController.millisLeft);
            workoutController.timer.start();
        }
    }

    /**
     * The main button only opens or closes the secondary button menu.
     */
    public void fabMainClick(View v) {
        WorkoutHelper.toggleMenu(this);

    }

    /**
     * The first back press only shows a hint. A second press within 2 s performs the normal back
     * action.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.click_back_again_to_exit, Toast.LENGTH_SHORT).show();
        // A new Handler on the main thread clears the flag after 2000 ms, which limits the
        // double-press window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000L);
    }

    /**
     * Called once the TextToSpeech engine has started. Problems are shown as toasts only when
     * voice prompts are turned on in the settings.
     */
    @Override
    public void onInit(int status) {
        // The callback can arrive before preferences is assigned in onCreate, so they are fetched
        // here if needed.
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (status == TextToSpeech.SUCCESS) {
            int result;
            // Exceptions from setLanguage are caught and shown as a separate message, and the
            // result check below is skipped.
            try {
                result = textToSpeech.setLanguage(Locale.getDefault());
            } catch (Exception ex) {
                if (preferences.getBoolean("pref_general_voice_prompts", false)) {
                    Toast.makeText(this, R.string.text_to_speech_samsung, Toast.LENGTH_SHORT).show();
                }
                return;
            }


            if ((result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    && preferences.getBoolean("pref_general_voice_prompts", false)) {
                Toast.makeText(this, R.string.text_to_speech_language_error, Toast.LENGTH_SHORT).show();
            }

        } else if (preferences.getBoolean("pref_general_voice_prompts", false)) {
            Toast.makeText(this, R.string.text_to_speech_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's overflow holds the same items as the settings button's popup.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /**
     * When sharing is on, the Fit helper instance is obtained again. The stepper is redrawn, and a
     * stopped session is rebuilt from stored data, so a running or paused session is left
     * untouched.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean syncWithGoogleFit = preferences.getBoolean("general_share_data_with_google_fit", false);
        if (syncWithGoogleFit) {
            FitSessionHelper.getInstance(this);
        }
        if (stepperFragment != null) {
            stepperFragment.adapter.notifyDataSetChanged();
        }
        if (workoutController.state == WorkoutSession.PlaybackState.STOPPED) {
            reloadWorkout();
        }
    }

    /**
     * Tears down in this order: the countdown, the session, the notification service, speech, the
     * sound pool and the realm field, each only if it was set up.
     */
    @Override
    public void onDestroy() {
        if (countingDown) {
            // A screen that is closing opens no other one.
            returnToWorkouts = false;
            cancelCountdown();
        }
        if (workoutController != null) {
            workoutController.stop();
        }
        // The service's static running flag is cleared before stopping, and the service is stopped
        // only if a start intent was recorded.
        if (WorkoutNotificationService.running) {
            WorkoutNotificationService.running = false;
            if (WorkoutNotificationService.startIntent != null) {
                stopService(WorkoutNotificationService.startIntent);
            }
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Shared by the settings popup and the toolbar overflow menu. It returns true for each item it
     * handles, and false so that onOptionsItemSelected can fall back to the superclass.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
            return true;
        }

        // The store app query is tried first. If starting it throws, the same search opens as a
        // web page, and failures there are ignored.
        if (id == R.id.action_more_apps) {
            boolean hasApp = true;
            Uri uri = Uri.parse("market://search?q=pub:sample-studio ");
            Intent goToMarket = null;
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            } catch (Exception e) {
                hasApp = false;
            }
            if (hasApp == false) {
                uri = Uri.parse("https://play.google.com/store/apps/developer?id=sample-studio");
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                }
            }
            return true;
        }

        // History opens only after the ad manager's callback finishes.
        if (id == R.id.action_history) {
            final MainActivity activity = this;
            navigator.showAd(new AdManager.AdCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(activity, HistoryActivity.class);
                    startActivity(intent);
                }
            });
            return true;
        }

        // Shares a plain-text link to the app's store page. Failures to start a share target are
        // ignored.
        if (id == R.id.action_share) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.alravo.ellipticalworkout");
                startActivity(share);
            } catch (Exception e) {
            }

            return true;
        }
        if (id == R.id.action_donate) {
            Intent intent = new Intent(this, SkusActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Reapplies the layout direction and stepper margin when the orientation changes while the
     * activity stays alive.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyOrientation(newConfig);
    }

    /**
     * Landscape puts the stepper beside the main content and portrait puts it below. Any other
     * orientation value keeps the current layout but still updates the text sizes.
     */
    public final void applyOrientation(Configuration newConfig) {
        LinearLayout layout = findViewById(R.id.main_linear_layout);
        // A null configuration, as passed from onCreate, means the current resource configuration
        // is used.
        int orientation = (newConfig == null) ? getResources().getConfiguration().orientation : newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            setStepperMargins(true);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout.setOrientation(LinearLayout.VERTICAL);
            setStepperMargins(false);
        }
        workoutController.updateTextSizes();

    }

    /**
     * The stepper container gets an 8 dp gap on the side facing the main content: left in
     * landscape, top in portrait.
     */
    public final void setStepperMargins(boolean isLandscape) {
        RelativeLayout container = findViewById(R.id.stepperFragmentContainer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (isLandscape) {
            layoutParams.setMargins((int) WorkoutHelper.dpToPx(8.0F), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, (int) WorkoutHelper.dpToPx(8.0F), 0, 0);
        }
        container.setLayoutParams(layoutParams);
    }

    /**
     * Requires a previous startCountdown, because it dereferences countDownTimer and
     * countdownController. It stops both tick sources, restores the time text, and optionally
     * opens WorkoutsActivity. It then restores the controls and clears returnToWorkouts.
     */
    public final void cancelCountdown() {
        countDownTimer.cancel();
        CountdownController controller = countdownController;
        controller.handler.removeCallbacks(controller.tickRunnable);
        controller.textView.setText(controller.originalText);
        controller.textView.clearAnimation();
        // Set by handleIntent, so cancelling a countdown that another screen started goes back to
        // WorkoutsActivity.
        if (returnToWorkouts) {
            Intent intent = new Intent(this, WorkoutsActivity.class);
            startActivity(intent);
        }
        resetControls();
        workoutController.updateTextSizes();
        returnToWorkouts = false;
    }

    /**
     * Shows the same menu as the toolbar, anchored to the tapped view, with clicks routed to
     * onMenuItemClick.
     */
    public void showSettingsOnClick(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        popup.show();
    }

    public void heartRateZoneOnClick(View v) {
        Intent heartRateZonesIntent = new Intent(this, HeartRateZonesActivity.class);
        startActivity(heartRateZonesIntent);
    }

    /**
     * The cancel button only shows while a countdown runs, so the countdown state cancelCountdown
     * needs is in place.
     */
    public void countDownCancelClick(View v) {
        cancelCountdown();
    }

    /**
     * The program name button opens WorkoutsActivity after the ad manager's callback finishes.
     */
    public void onInfoClick(View v) {
        final MainActivity activity = this;
        navigator.showAd(new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, WorkoutsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Intents delivered to the running activity go through the same handling as the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Does nothing unless the intent carries a "Workout" extra. Otherwise it switches to that
     * program id, stops the current session, reloads, and starts the countdown.
     */
    public final void handleIntent(Intent intent) {
        Serializable workoutIntent = intent.getSerializableExtra("Workout");
        if (workoutIntent == null) {
            return;
        }
        Serializable workoutId = intent.getSerializableExtra("Workout");
        // The extra must be a Long, since it is cast directly to the long program id.
        this.workoutId = (Long) workoutId;
        if (this.workoutController != null) {
            workoutController.stop();
        }
        // Set before the countdown starts, so cancelling it returns to the workout list.
        returnToWorkouts = true;
        reloadWorkout();
        startCountdown();
    }
}
