/*
 * Confirms the removal of every item in the program shown by a JalteVikActivity, then closes that
 * screen. onClick sets skipSave, calls a() on the activity's realm, queries the Workout items
 * whose workout.id matches the activity's program id and passes the results to e(). It then calls
 * O() on the stored program and e(true) on the realm, and finishes the activity, in that order.
 */
package app.jaltevik;

import android.content.DialogInterface;

import app.model.SavedProgram;
import app.model.Workout;

import com.alravo.ellipticalworkout.workoutsactivities.jaltevik.JalteVikActivity;

import app.workout2.u;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

public class DeleteAllItemsListener implements DialogInterface.OnClickListener {
    public final JalteVikActivity activity;
    public final SavedProgram workout;

    public DeleteAllItemsListener(JalteVikActivity activity, SavedProgram workout) {
        this.activity = activity;
        this.workout = workout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The flag is raised before any realm call, so it is already set when finish() runs at the
        // end.
        activity.skipSave = true;

        activity.realm.a();

        // Delete the workout items
        app.workout2.b_2 realm = activity.realm;
        realm.c();
        RealmObjectSchema objectSchema = realm.f.b(Workout.class);
        TableQuery where = objectSchema.b.a();
        Long workoutId = activity.workout.getId();
        long[] cols = objectSchema.a("workout.id", RealmFieldType.INTEGER);
        // A null program id selects the items whose workout.id is null; otherwise only items whose
        // workout.id equals the id are selected.
        if (workoutId == null) {
            where.nativeIsNull(where.d, cols);
            where.h = false;
        } else {
            where.nativeEqual(where.d, cols, (long) workoutId);
            where.h = false;
        }
        u.d(realm, where.a(), Workout.class).e();

        workout.O();

        // Commit the changes
        activity.realm.e(true);

        // Leave this screen
        activity.finish();

    }
}
