/*
 * Shows a start countdown in a TextView, one number per run of tickRunnable, each fading out over
 * a second, and then hands control to the main activity's workout session. The runnable does not
 * post itself again, so each run is one step and the caller must schedule repeated runs on
 * handler. The constructor stores startValue but leaves secondsLeft at zero, so secondsLeft must
 * be set before the first run. On reaching zero it logs a WORKOUT_START analytics event and starts
 * the session's timer, progress bar and item controls.
 */
package app.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import app.workout.WorkoutSession;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;
import com.alravo.ellipticalworkout.services.WorkoutNotificationService;

public class CountdownController {
    public TextView textView;
    public int startValue;
    public int secondsLeft;
    public Handler handler = new Handler();

    public final CharSequence originalText;
    public Animation fadeAnimation;

    public CountdownController(TextView textView, int startValue) {
        this.textView = textView;
        this.startValue = startValue;

        // Keeps the text the view showed before the countdown began writing numbers into it.
        originalText = textView.getText();

        // The alpha runs from fully opaque to fully transparent over 1000 ms, so each shown number
        // fades away.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1000);
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // With secondsLeft at 3, three runs show "3", "2" and "1", and the fourth run takes
            // the else branch.
            if (secondsLeft > 0) {
                textView.setText(secondsLeft + "");
                textView.startAnimation(fadeAnimation);
                secondsLeft--;
            } else {
                // Without a listener, reaching zero does nothing; the listener must actually be a
                // MainActivity or the cast throws.
                if (listener != null) {
                    MainActivity activity = (MainActivity) listener;
                    activity.resetControls();
                    activity.countingDown = false;

                    // millisLeft holds the milliseconds still to run, so this is whole seconds.
                    long duration = activity.workoutController.millisLeft / 1000;
                    long workoutId = activity.workoutId;
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                    Bundle bundle = new Bundle();
                    bundle.putLong("WORKOUT_DURATION", duration);
                    bundle.putLong("WORKOUT_ID", workoutId);
                    analytics.a.e(null, "WORKOUT_START", bundle, false, true, null);

                    // start the workout once the countdown has finished
                    WorkoutSession session = activity.workoutController;
                    // State becomes RUNNING and countingDown is already false, so updateTextSizes
                    // below picks the running text size and not the countdown or start size.
                    session.state = WorkoutSession.PlaybackState.RUNNING;
                    WorkoutNotificationService.start(session.activity);
                    // startTimer only builds a CountDownTimer covering the whole plan, so it must
                    // run before timer.start() uses session.timer.
                    session.startTimer(session.plan.totalMillis());
                    session.updateTextSizes();
                    session.reverseProgressBar.setVisibility(View.VISIBLE);
                    session.timer.start();
                    // Shows the first item before any tick has moved currentItemIndex.
                    session.onItemChanged(0);
                    session.decreaseItemText.setVisibility(View.VISIBLE);
                    session.increaseItemText.setVisibility(View.VISIBLE);

                    activity.pauseToolTip.setText(R.string.fab_pause_tooltip_pause);
                    activity.pauseFab.setImageResource(R.drawable.ic_pause_white_24dp);
                }
            }
        }
    };

    public CountdownListener listener;

    /**
     * Has no methods; it is used only as the type of listener.
     */
    public interface CountdownListener {

    }
}
