/*
 * Starts a program tapped in the list. If the program has no Workout items, it shows a cancelable
 * notice titled with the program name. Otherwise it finishes WorkoutsActivity and opens
 * MainActivity with the program id as the "Workout" extra. The item count comes from the same
 * workout.id query the adapters use.
 */
package app.workouts;

import android.content.Intent;
import android.view.View;

import app.model.SavedProgram;
import app.model.Workout;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity;
import com.alravo.ellipticalworkout.workoutsactivities.workouts.WorkoutsActivity.WorkoutListAdapter;

import app.workout2.u;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.internal.TableQuery;

public class StartWorkoutClickListener implements View.OnClickListener {
    public final SavedProgram workout;
    public final WorkoutsAdapter adapter;

    public StartWorkoutClickListener(WorkoutsAdapter adapter, SavedProgram workout) {
        this.adapter = adapter;
        this.workout = workout;
    }

    @Override
    public void onClick(View view) {
        WorkoutsActivity activity = ((WorkoutListAdapter) adapter).activity;
        app.workout2.b_2 realm = activity.realm;
        realm.c();
        RealmObjectSchema objectSchema = realm.f.b(Workout.class);
        TableQuery where = objectSchema.b.a();
        Long workoutId = workout.getId();
        long[] cols = objectSchema.a("workout.id", RealmFieldType.INTEGER);
        // A null program id counts the items whose workout.id is null instead of items matching an
        // id.
        if (workoutId == null) {
            where.nativeIsNull(where.d, cols);
            where.h = false;
        } else {
            where.nativeEqual(where.d, cols, (long) workoutId);
            where.h = false;
        }
        // The test is size() < 1, so a single item is enough to start the program.
        if (u.d(realm, where.a(), Workout.class).size() < 1) {
            // A workout without items can't be started
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme);
            String title = workout.getName();
            builder.setTitle(title);
            builder.setMessage(R.string.empty_workout);
            builder.setCancelable(true);
            // The OK button only cancels the notice; the list activity stays open.
            builder.setPositiveButton(android.R.string.ok, new CancelWorkoutsClickListener(activity));
            builder.create().show();
        } else {
            // finish() comes before startActivity, but the intent is still built from and started
            // by this activity.
            activity.finish();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("Workout", workout.getId());
            // With FLAG_ACTIVITY_SINGLE_TOP, a MainActivity already at the top of the task
            // receives the intent in onNewIntent instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}
