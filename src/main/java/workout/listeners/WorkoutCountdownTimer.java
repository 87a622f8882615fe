/*
 * Gives a beep and a short vibration on each tick of an Android CountDownTimer, handing the
 * activity's preferences to both helper calls; onFinish does nothing.
 */
package workout.listeners;

import android.content.Context;
import android.os.CountDownTimer;

import com.alravo.ellipticalworkout.MainActivity;

import app.workout.util.WorkoutHelper;

public class WorkoutCountdownTimer extends CountDownTimer {
    public final MainActivity activity;
    public final Context context;

    public WorkoutCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval, Context c) {
        // With 3000 ms total and a 1000 ms interval, onTick fires about once per second until the
        // time runs out.
        super(millisInFuture, countDownInterval);
        activity = mainActivity;
        context = c;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        WorkoutHelper.playAtVolume(activity.soundPool, activity.endBeepId, activity.preferences);
        WorkoutHelper.vibrateShort(context, activity.preferences);
    }

    @Override
    public void onFinish() {

    }
}
