/*
 * Prepares the app process and its local data. The constructor publishes the instance through a
 * static field, and onCreate loads the default SharedPreferences, makes two setup calls on l and
 * then runs seedDatabase. seedDatabase copies old file-based history into WorkoutSummary objects
 * when a built-in program is missing, runs LegacyData's two upgrade steps, and creates each
 * built-in SavedProgram, ids 0 to 6, that programExists does not find, each with its ordered
 * Workout steps. The seeding writes share one l taken from l.s() and sit between its a() and d()
 * calls, while programExists gets its own l.s() for every lookup.
 */
package com.alravo.ellipticalworkout;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.history.HistoryEntry;
import app.model.SavedProgram;
import app.model.Workout;
import app.model.WorkoutSummary;

import app.workout2.l;
import app.workout2.o;
import app.workout2.t;

import f.a.a.a.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EllipticalWorkoutApplication extends Application {

    /**
     * Assigned in the constructor, so it refers to this object as soon as the framework builds it,
     * before onCreate has run; nothing here clears it.
     */
    public static EllipticalWorkoutApplication instance;
    /**
     * Null until onCreate assigns it; it is public, so other code can read it once onCreate has
     * run.
     */
    public SharedPreferences prefs;

    /**
     * Built during field initialisation with this application and an anonymous f_2.h whose d()
     * returns a fixed string; being final, it is created once per application object.
     */
    public final f_2 billingHelper = new f_2(this, new f_2.h() {
        @Override
        public String d() {
            return "YOUR_LICENSE_PUBLIC_KEY";
        }
    });

    public EllipticalWorkoutApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // prefs must be assigned before seedDatabase, which passes it to LegacyData's upgrade steps.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Both calls on l are made before seedDatabase, whose first step is l.s(); the argument to
        // l.x is the result of a() on a new o.a_2.
        l.u(this);
        l.x(new o.a_2().a());

        seedDatabase();
    }

    /**
     * Runs in a fixed order: optional history migration, the two upgrade steps, then the seeding
     * block. Each program is created only when programExists finds no SavedProgram with its id, so
     * running this again on later launches adds nothing for programs already present, while a
     * built-in program whose id has gone missing is created again on the next run.
     */
    public final void seedDatabase() {
        // This one object is passed to the migration, the upgrade steps and every seed method, so
        // all of them act on the same l.
        final l realm = l.s();
        // Legacy history is imported while any of the built-in programs is still missing
        if (!(programExists(0L) && programExists(1L) && programExists(2L) && programExists(3L) && programExists(4L) && programExists(5L))) {
            // On a first install none of ids 0 to 5 exist, so the migration is attempted; once all
            // six exist it is skipped.
            migrateLegacyHistory(realm);
        }

        try {
            // Failures are swallowed so that seeding still runs; if the first upgrade step throws,
            // the second is skipped.
            LegacyData.firstUpgradeStep(realm, prefs);
            LegacyData.secondUpgradeStep(realm, prefs);
        } catch (Exception e) {
        }

        // Opens the pair closed by d() at the end; every seed method between them writes through
        // realm, and the existence checks run after the upgrade steps, so they see whatever state
        // those steps left.
        realm.a();

        // Each check and seed pair uses the same id: for example, when programExists(0L) is false,
        // seedBeginnerProgram creates a SavedProgram with id 0, which makes the same check true on
        // the next run.
        if (!programExists(0L)) {
            seedBeginnerProgram(realm);
        }

        if (!programExists(1L)) {
            seedBaseProgram(realm);
        }

        if (!programExists(2L)) {
            seedShortIntervalsProgram(realm);
        }

        if (!programExists(3L)) {
            seedTotalBodyProgram(realm);
        }

        if (!programExists(4L)) {
            seedQuickProgram(realm);
        }

        // The id 6 check sits inside this branch, so the custom program is created only in a run
        // where id 5 was also missing; if id 5 exists, a missing id 6 is not seeded.
        if (!programExists(5L)) {
            seedButtToningProgram(realm);

            if (!programExists(6L)) {
                seedCustomProgram(realm);
            }
        }

        // Reached only when no seed method throws, since nothing in this method catches their
        // exceptions.
        realm.d();
    }

    /**
     * Copies each legacy HistoryEntry into a new WorkoutSummary, taking calories, date and
     * duration, and then deletes the old history file. It returns early, with nothing written and
     * the file kept, when reading throws, yields null or yields an empty list. It makes its own
     * a() and d() pair on realm, and seedDatabase calls it before opening its own pair.
     */
    public final void migrateLegacyHistory(final l realm) {
        ArrayList<HistoryEntry> history = null;

        // Any exception from the reader ends the migration quietly; the history file is not
        // deleted, so a later launch tries again while some built-in program is still missing.
        try {
            history = LegacyData.readLegacyHistory(getApplicationContext());
        } catch (Exception e) {
            return;
        }

        if (history == null || history.size() == 0) {
            return;
        }

        realm.a();

        for (HistoryEntry entry : history) {
            // One WorkoutSummary per entry; duplicate entries in the list become separate objects,
            // and only these three fields are copied.
            WorkoutSummary realmEntry = realm.o(WorkoutSummary.class);
            realmEntry.setCalories(entry.calories);
            realmEntry.setDate(entry.date);
            realmEntry.setDuration(entry.duration);
        }

        // The file is deleted only after d() returns, so an exception while copying skips the
        // deletion and leaves the source file in place.
        realm.d();

        // The old file-based history is removed once it has been copied
        try {
            // The file named history in the app's internal files directory; File.delete reports
            // failure by returning false, which is ignored, and the catch covers exceptions such
            // as a SecurityException.
            File historyFile = new File(getApplicationContext().getFilesDir(), "history");
            historyFile.delete();
        } catch (Exception ignored) {
        }
    }

    /**
     * Fixed id 0, paired with programExists(0L) in seedDatabase. Callers pass each step's position
     * as number, here 0 to 8, and the durations sum to 2100.
     */
    public final void seedBeginnerProgram(final l realm) {
        // The second argument is the id that programExists(0L) tests; name and notes come from
        // string resources at seeding time, so the stored text follows the device language at that
        // moment.
        final SavedProgram program = realm.p(SavedProgram.class, 0);
        program.setName2(getString(R.string.workout_program_beginner));
        program.setNotes(getString(R.string.description_beginner));
        program.setFavorite(true);

        addWorkoutStep(realm, program, 0, 180, getString(R.string.workoutWarmUp), false, getString(R.string.workout_resistance_low), 0, 120, 0);
        addWorkoutStep(realm, program, 1, 120, getString(R.string.workoutSpeedUp), false, getString(R.string.workout_resistance_medium), 0, 130, 8);
        addWorkoutStep(realm, program, 2, 300, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_medium), 0, 130, 1);
        addWorkoutStep(realm, program, 3, 300, getString(R.string.workoutForward), false, getString(R.string.workout_resistance_high), 0, 140, 1);
        addWorkoutStep(realm, program, 4, 300, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 150, 2);
        addWorkoutStep(realm, program, 5, 150, getString(R.string.workoutPush), false, getString(R.string.workout_resistance_high), 0, 140, 4);
        addWorkoutStep(realm, program, 6, 150, getString(R.string.workoutPull), false, getString(R.string.workout_resistance_high), 0, 140, 4);
        addWorkoutStep(realm, program, 7, 300, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_medium), 0, 130, 5);
        addWorkoutStep(realm, program, 8, 300, getString(R.string.workoutCoolDown), false, getString(R.string.workout_resistance_low), 0, 120, 0);
    }

    /**
     * Creates program id 1 with 14 steps numbered 0 to 13: warm-up, speed-up and forward steps,
     * five sprint and recover pairs of 60 and 180, then a cool-down, so durations add up to 480 +
     * 5 × 240 + 120 = 1800. Sprint steps are the only ones with rpmMode true, and each uses rate
     * 190.
     */
    public final void seedBaseProgram(final l realm) {
        final SavedProgram program = realm.p(SavedProgram.class, 1);
        program.setName2(getString(R.string.workout_program_base));
        program.setNotes(getString(R.string.description_base));
        program.setFavorite(true);

        addWorkoutStep(realm, program, 0, 180, getString(R.string.workoutWarmUp), false, getString(R.string.workout_resistance_low), 0, 130, 0);
        addWorkoutStep(realm, program, 1, 120, getString(R.string.workoutSpeedUp), false, getString(R.string.workout_resistance_medium), 0, 140, 8);
        addWorkoutStep(realm, program, 2, 180, getString(R.string.workoutForward), false, getString(R.string.workout_resistance_high), 0, 150, 1);
        addWorkoutStep(realm, program, 3, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 4, 180, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 150, 3);
        addWorkoutStep(realm, program, 5, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 6, 180, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_high), 0, 150, 3);
        addWorkoutStep(realm, program, 7, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 8, 180, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 150, 3);
        addWorkoutStep(realm, program, 9, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 10, 180, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 150, 3);
        addWorkoutStep(realm, program, 11, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 12, 180, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 150, 3);
        addWorkoutStep(realm, program, 13, 120, getString(R.string.workoutCoolDown), false, getString(R.string.workout_resistance_low), 0, 130, 0);
    }

    /**
     * Creates program id 2 with 30 steps numbered 0 to 29 and durations summing to 2100: 630 for
     * the first five steps, 450 for steps 5 to 12, 14 steps of 30 in the alternating sprint and
     * recover block, and 600 for the last three. rpmMode is true for the sprint steps, the
     * ForwardSprint one included, and for no others.
     */
    public final void seedShortIntervalsProgram(final l realm) {
        final SavedProgram program = realm.p(SavedProgram.class, 2);
        program.setName2(getString(R.string.workout_program_short_intervals));
        program.setNotes(getString(R.string.description_short_intervals));
        program.setFavorite(true);

        addWorkoutStep(realm, program, 0, 180, getString(R.string.workoutWarmUp), false, getString(R.string.workout_resistance_low), 0, 130, 0);
        addWorkoutStep(realm, program, 1, 120, getString(R.string.workoutSpeedUp), false, getString(R.string.workout_resistance_medium), 0, 140, 8);
        addWorkoutStep(realm, program, 2, 120, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_high), 0, 140, 5);
        addWorkoutStep(realm, program, 3, 120, getString(R.string.workoutPush), false, getString(R.string.workout_resistance_high), 0, 160, 4);
        addWorkoutStep(realm, program, 4, 90, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_high), 0, 140, 1);
        addWorkoutStep(realm, program, 5, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 170, 2);
        addWorkoutStep(realm, program, 6, 60, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_high), 0, 160, 3);
        addWorkoutStep(realm, program, 7, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 180, 2);
        addWorkoutStep(realm, program, 8, 60, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_high), 0, 160, 3);
        addWorkoutStep(realm, program, 9, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 180, 2);
        addWorkoutStep(realm, program, 10, 90, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_high), 0, 140, 5);
        addWorkoutStep(realm, program, 11, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 180, 2);
        addWorkoutStep(realm, program, 12, 60, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_high), 0, 140, 1);
        addWorkoutStep(realm, program, 13, 30, getString(R.string.workoutForwardSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 14, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 15, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 200, 2);
        addWorkoutStep(realm, program, 16, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 17, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 200, 2);
        addWorkoutStep(realm, program, 18, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 19, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 200, 2);
        addWorkoutStep(realm, program, 20, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 21, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 200, 2);
        addWorkoutStep(realm, program, 22, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 23, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 200, 2);
        addWorkoutStep(realm, program, 24, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 25, 30, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 200, 2);
        addWorkoutStep(realm, program, 26, 30, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 27, 120, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_medium), 0, 140, 1);
        addWorkoutStep(realm, program, 28, 180, getString(R.string.workoutForwardPull), false, getString(R.string.workout_resistance_medium), 0, 140, 4);
        addWorkoutStep(realm, program, 29, 300, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_low), 0, 130, 5);
    }

    /**
     * Creates program id 3 with 16 steps numbered 0 to 15 whose durations sum to 1800. Besides the
     * two sprints, the ForwardNoHands step also sets rpmMode true, yet uses rate 140 rather than
     * the sprints' 190.
     */
    public final void seedTotalBodyProgram(final l realm) {
        final SavedProgram program = realm.p(SavedProgram.class, 3);
        program.setName2(getString(R.string.workout_program_total_body));
        program.setNotes(getString(R.string.description_total_body));
        program.setFavorite(true);

        addWorkoutStep(realm, program, 0, 180, getString(R.string.workoutWarmUp), false, getString(R.string.workout_resistance_low), 0, 130, 0);
        addWorkoutStep(realm, program, 1, 120, getString(R.string.workoutSpeedUp), false, getString(R.string.workout_resistance_low), 0, 140, 8);
        addWorkoutStep(realm, program, 2, 120, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_medium), 0, 140, 5);
        addWorkoutStep(realm, program, 3, 120, getString(R.string.workoutPull), false, getString(R.string.workout_resistance_high), 0, 160, 4);
        addWorkoutStep(realm, program, 4, 120, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_medium), 0, 140, 5);
        addWorkoutStep(realm, program, 5, 120, getString(R.string.workoutPush), false, getString(R.string.workout_resistance_high), 0, 160, 4);
        addWorkoutStep(realm, program, 6, 120, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_medium), 0, 140, 5);
        addWorkoutStep(realm, program, 7, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 8, 120, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_high), 0, 140, 1);
        addWorkoutStep(realm, program, 9, 60, getString(R.string.workoutForwardNoHands), true, getString(R.string.workout_resistance_high), 0, 140, 5);
        addWorkoutStep(realm, program, 10, 120, getString(R.string.workoutPush), false, getString(R.string.workout_resistance_high), 0, 160, 4);
        addWorkoutStep(realm, program, 11, 120, getString(R.string.workoutNoHands), false, getString(R.string.workout_resistance_medium), 0, 140, 5);
        addWorkoutStep(realm, program, 12, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 13, 120, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 160, 3);
        addWorkoutStep(realm, program, 14, 120, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_low), 0, 140, 1);
        addWorkoutStep(realm, program, 15, 120, getString(R.string.workoutCoolDown), false, getString(R.string.workout_resistance_low), 0, 130, 0);
    }

    /**
     * Creates program id 4 with 11 steps numbered 0 to 10: 180 + 120 + 120 to start, four sprints
     * of 60, 120, 60 and 60 separated by three recover steps of 120, and a 120 cool-down, 1200 in
     * total.
     */
    public final void seedQuickProgram(final l realm) {
        final SavedProgram program = realm.p(SavedProgram.class, 4);
        program.setName2(getString(R.string.workout_program_quick));
        program.setNotes(getString(R.string.description_quick));
        program.setFavorite(true);

        addWorkoutStep(realm, program, 0, 180, getString(R.string.workoutWarmUp), false, getString(R.string.workout_resistance_low), 0, 130, 0);
        addWorkoutStep(realm, program, 1, 120, getString(R.string.workoutSpeedUp), false, getString(R.string.workout_resistance_medium), 0, 140, 8);
        addWorkoutStep(realm, program, 2, 120, getString(R.string.workoutForward), false, getString(R.string.workout_resistance_high), 0, 150, 1);
        addWorkoutStep(realm, program, 3, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 4, 120, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 150, 3);
        addWorkoutStep(realm, program, 5, 120, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 6, 120, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_high), 0, 150, 3);
        addWorkoutStep(realm, program, 7, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 8, 120, getString(R.string.workoutRecover), false, getString(R.string.workout_resistance_medium), 0, 150, 3);
        addWorkoutStep(realm, program, 9, 60, getString(R.string.workoutSprint), true, getString(R.string.workout_resistance_high), 0, 190, 2);
        addWorkoutStep(realm, program, 10, 120, getString(R.string.workoutCoolDown), false, getString(R.string.workout_resistance_low), 0, 130, 0);
    }

    /**
     * Creates program id 5, the only program seeded in this class with a non-zero incline: it
     * rises 5, 7, 11, 13, holds 15 over three steps, then drops back to 5. Nine steps numbered 0
     * to 8 last 150 + 150 + 5 × 300 + 150 + 150 = 2100, and the four middle steps from number 3 to
     * 6 set rpmMode true.
     */
    public final void seedButtToningProgram(final l realm) {
        final SavedProgram program = realm.p(SavedProgram.class, 5);
        program.setName2(getString(R.string.workout_program_butt_toning));
        program.setNotes(getString(R.string.description_booty));
        program.setFavorite(true);

        addWorkoutStep(realm, program, 0, 150, getString(R.string.workoutWarmUp), false, getString(R.string.workout_resistance_low), 5, 110, 0);
        addWorkoutStep(realm, program, 1, 150, getString(R.string.workoutSpeedUp), false, getString(R.string.workout_resistance_medium), 7, 120, 5);
        addWorkoutStep(realm, program, 2, 300, getString(R.string.workoutForward), false, getString(R.string.workout_resistance_high), 11, 130, 4);
        addWorkoutStep(realm, program, 3, 300, getString(R.string.workoutForward), true, getString(R.string.workout_resistance_high), 13, 130, 8);
        addWorkoutStep(realm, program, 4, 300, getString(R.string.workoutForward), true, getString(R.string.workout_resistance_high), 15, 130, 2);
        addWorkoutStep(realm, program, 5, 300, getString(R.string.workoutBackward), true, getString(R.string.workout_resistance_high), 15, 120, 1);
        addWorkoutStep(realm, program, 6, 300, getString(R.string.workoutForward), true, getString(R.string.workout_resistance_high), 15, 130, 2);
        addWorkoutStep(realm, program, 7, 150, getString(R.string.workoutBackward), false, getString(R.string.workout_resistance_medium), 5, 120, 3);
        addWorkoutStep(realm, program, 8, 150, getString(R.string.workoutCoolDown), false, getString(R.string.workout_resistance_low), 5, 110, 0);
    }

    /**
     * Creates program id 6 with six Workout steps, numbered 0 to 5 and each lasting 60, for 360 in
     * total. Unlike the other seed methods it sets no notes, marks the program not favorite, and
     * builds each step with inline setters in the same order addWorkoutStep uses. Every step uses
     * medium resistance and incline 0; only the sprint step has rpmMode true and rate 150, the
     * rest use rate 100.
     */
    public final void seedCustomProgram(final l realm) {
        final SavedProgram customProgram = realm.p(SavedProgram.class, 6);
        customProgram.setName2(getString(R.string.custom_workout_activity_title));
        customProgram.setFavorite(false);

        // Each block points workout at a fresh object from realm.o, so the steps built before are
        // left as they were; setProgram at the end of each block links the step to customProgram.
        Workout workout = realm.o(Workout.class);
        workout.setNumber(0);
        workout.setDuration(60);
        // The first step takes its name from R.string.warm_up, a different resource from the
        // workoutWarmUp string the other programs use.
        workout.setName(getString(R.string.warm_up));
        workout.setRpmMode(false);
        workout.setResistance(getString(R.string.workout_resistance_medium));
        workout.setIncline(0);
        workout.setRate(100);
        workout.setLevel(0);
        workout.setProgram(customProgram);

        workout = realm.o(Workout.class);
        workout.setNumber(1);
        workout.setDuration(60);
        workout.setName(getString(R.string.workoutBackward));
        workout.setRpmMode(false);
        workout.setResistance(getString(R.string.workout_resistance_medium));
        workout.setIncline(0);
        workout.setRate(100);
        workout.setLevel(1);
        workout.setProgram(customProgram);

        workout = realm.o(Workout.class);
        workout.setNumber(2);
        workout.setDuration(60);
        workout.setName(getString(R.string.workoutForward));
        workout.setRpmMode(false);
        workout.setResistance(getString(R.string.workout_resistance_medium));
        workout.setIncline(0);
        workout.setRate(100);
        workout.setLevel(1);
        workout.setProgram(customProgram);

        workout = realm.o(Workout.class);
        workout.setNumber(3);
        workout.setDuration(60);
        workout.setName(getString(R.string.workoutSprint));
        workout.setRpmMode(true);
        workout.setResistance(getString(R.string.workout_resistance_medium));
        workout.setIncline(0);
        workout.setRate(150);
        workout.setLevel(2);
        workout.setProgram(customProgram);

        workout = realm.o(Workout.class);
        workout.setNumber(4);
        workout.setDuration(60);
        workout.setName(getString(R.string.workoutRecover));
        workout.setRpmMode(false);
        workout.setResistance(getString(R.string.workout_resistance_medium));
        workout.setIncline(0);
        workout.setRate(100);
        workout.setLevel(3);
        workout.setProgram(customProgram);

        workout = realm.o(Workout.class);
        workout.setNumber(5);
        workout.setDuration(60);
        workout.setName(getString(R.string.workoutCoolDown));
        workout.setRpmMode(false);
        workout.setResistance(getString(R.string.workout_resistance_medium));
        workout.setIncline(0);
        workout.setRate(100);
        workout.setLevel(0);
        workout.setProgram(customProgram);
    }

    /**
     * Returns true when a SavedProgram whose id field equals the argument is found, judged by
     * query.b() returning non-null. It gets its object from l.s() on each call instead of taking
     * the caller's realm.
     */
    public final boolean programExists(final long id) {
        final t query = l.s().z(SavedProgram.class);
        query.a("id", id);
        return query.b() != null;
    }

    /**
     * Creates one Workout linked to program. The arguments go in this order: number, duration,
     * name, rpmMode, resistance, incline, rate, level. The seeding methods pass the step's
     * position as number, so steps must be numbered in the order they run.
     */
    public static void addWorkoutStep(
        final l realm,
        final SavedProgram program,
        final int number,
        final int duration,
        final String workoutName,
        final boolean rpmMode,
        final String resistance,
        final int incline,
        final int rate,
        final int level) {
        // Every field is set from an argument, with setProgram last; number is not checked, so two
        // calls with the same number and program produce two steps with that number.
        final Workout obj = realm.o(Workout.class);
        obj.setNumber(number);
        obj.setDuration(duration);
        obj.setName(workoutName);
        obj.setRpmMode(rpmMode);
        obj.setResistance(resistance);
        obj.setIncline(incline);
        obj.setRate(rate);
        obj.setLevel(level);
        obj.setProgram(program);
    }

    /**
     * Returns a new ArrayList on each call, filled from a fixed array of five ids in order, so a
     * caller can add or remove entries without affecting later calls.
     */
    public static List<String> getDonationProductIds() {
        final List<String> ids = new ArrayList<>();
        ids.addAll(Arrays.asList(
            "elliptical_donate_1",
            "elliptical_donate_2",
            "elliptical_donate_3",
            "elliptical_donate_4",
            "elliptical_donate_5"
        ));
        return ids;
    }
}
