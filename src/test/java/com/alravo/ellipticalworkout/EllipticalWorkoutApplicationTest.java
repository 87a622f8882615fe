/*
 * Checks what the application leaves in the store when it starts: programs 0 to 6 exist with
 * steps, the beginner program has its nine expected steps, and a second onCreate adds nothing but
 * brings back a deleted program. It also checks that the legacy history file becomes stored
 * summaries. The helpers steps and count build their queries over realm with the calls shown. No
 * test calls onCreate before its first reads, so every check relies on the seeding already done
 * when Robolectric created the application.
 */
package com.alravo.ellipticalworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.model.SavedProgram;
import app.model.Workout;
import app.model.WorkoutSummary;
import app.workout2.l;
import app.workout2.u;
import app.workout2.v;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EllipticalWorkoutApplicationTest {

    /** The steps of one program, as MainActivity.reloadWorkout queries them. */
    private static u<Workout> steps(l realm, long programId) {
        // The result is sorted by number ascending, so index i is step number i, which the
        // beginner check below relies on.
        RealmObjectSchema schema = realm.f.b(Workout.class);
        TableQuery query = schema.b.a();
        query.nativeEqual(query.d, schema.a("workout.id", RealmFieldType.INTEGER), programId);
        return u.d(realm, query.a(), Workout.class).o("number", v.ASCENDING);
    }

    /**
     * Counts every stored row of cls with no filter, so the totals cover all programs together.
     */
    private static <E> int count(l realm, Class<E> cls) {
        return u.d(realm, realm.f.b(cls).b.a().a(), cls).size();
    }

    @Test
    public void startSeedsTheBuiltInProgramsOnce() {
        EllipticalWorkoutApplication app = (EllipticalWorkoutApplication) RuntimeEnvironment.getApplication();
        l realm = l.s();
        // Ids 0 through 6 must all exist, the seven programs asserted again after the second
        // start.
        for (long id = 0; id <= 6; id++) {
            SavedProgram program = realm.z(SavedProgram.class).a("id", id).b();
            assertNotNull("program " + id, program);
            assertFalse("steps of program " + id, steps(realm, id).isEmpty());
        }

        List<Workout> beginner = steps(realm, 0);
        int[] names = {R.string.workoutWarmUp, R.string.workoutSpeedUp, R.string.workoutBackward,
                R.string.workoutForward, R.string.workoutSprint, R.string.workoutPush,
                R.string.workoutPull, R.string.workoutNoHands, R.string.workoutCoolDown};
        // Durations are in seconds and add up to 2100, the 35:00 that MainActivityTest expects on
        // the launcher: 180 + 120 + 300 + 300 + 300 + 150 + 150 + 300 + 300.
        int[] durations = {180, 120, 300, 300, 300, 150, 150, 300, 300};
        assertEquals(9, beginner.size());
        for (int i = 0; i < 9; i++) {
            Workout step = beginner.get(i);
            assertEquals(i, step.getNumber());
            assertEquals(app.getString(names[i]), step.getName());
            assertEquals(durations[i], step.getDuration());
            // Only index 4, the sprint step, is in rpm mode.
            assertEquals(i == 4, step.getRpmMode());
        }

        // Both totals are taken before the second onCreate, so the assertions after it show the
        // second start added no duplicate programs or steps.
        int programs = count(realm, SavedProgram.class);
        int allSteps = count(realm, Workout.class);
        app.onCreate();
        assertEquals(7, programs);
        assertEquals(programs, count(realm, SavedProgram.class));
        assertEquals(allSteps, count(realm, Workout.class));
    }

    /** A start after a built-in program was deleted brings back that program alone. */
    @Test
    public void startCompletesAPartlySeededStore() {
        EllipticalWorkoutApplication app = (EllipticalWorkoutApplication) RuntimeEnvironment.getApplication();
        l realm = l.s();
        int programs = count(realm, SavedProgram.class);
        int allSteps = count(realm, Workout.class);
        int totalBodySteps = steps(realm, 3).size();

        // Program 3 and all of its steps are removed, while the other six programs stay as they
        // are.
        realm.a();
        steps(realm, 3).e();
        realm.z(SavedProgram.class).a("id", 3L).b().O();
        realm.e(true);
        assertEquals(programs - 1, count(realm, SavedProgram.class));

        // The second start must bring back program 3 with its original number of steps, and the
        // totals must return to exactly what they were before the deletion.
        app.onCreate();
        assertNotNull(realm.z(SavedProgram.class).a("id", 3L).b());
        assertEquals(totalBodySteps, steps(realm, 3).size());
        assertEquals(programs, count(realm, SavedProgram.class));
        assertEquals(allSteps, count(realm, Workout.class));
    }

    /** The old file-based history becomes stored summaries, and the file is removed. */
    @Test
    public void legacyHistoryIsImported() throws Exception {
        EllipticalWorkoutApplication app = (EllipticalWorkoutApplication) RuntimeEnvironment.getApplication();
        // The legacy history sits in a file named history in the app's files directory: a JSON
        // array of entries with mDate, mDuration and mCalories, here two of them.
        File file = new File(app.getFilesDir(), "history");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("[{\"mDate\":\"2020-01-03T10:00:00Z\",\"mDuration\":1800,\"mCalories\":250},"
                    + "{\"mDate\":\"2020-01-04T09:30:00Z\",\"mDuration\":600,\"mCalories\":90}]");
        }
        l realm = l.s();
        app.migrateLegacyHistory(realm);

        // Sorting by date puts the 1800 s, 250-calorie entry first and the 90-calorie one second.
        List<WorkoutSummary> history = u.d(realm, realm.f.b(WorkoutSummary.class).b.a().a(), WorkoutSummary.class)
                .o("date", v.ASCENDING);
        assertEquals(2, history.size());
        assertEquals(1800, history.get(0).getDuration());
        assertEquals(250, history.get(0).getCalories());
        assertEquals(90, history.get(1).getCalories());
        // After a successful import the file is gone, so a later migration finds nothing to import
        // again.
        assertFalse(file.exists());
    }
}
