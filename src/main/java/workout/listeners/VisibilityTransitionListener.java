/*
 * Blocks touches on the activity window while a transition runs, then unblocks them when the
 * transition ends and makes the pause, restart and finish tool tips visible.
 */
package workout.listeners;

import android.transition.Transition;
import android.view.View;
import android.view.WindowManager;

import com.alravo.ellipticalworkout.MainActivity;

public final class VisibilityTransitionListener implements Transition.TransitionListener {
    public final MainActivity activity;

    public VisibilityTransitionListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Passing the flag as both value and mask sets only that bit and leaves the window's other
        // flags as they were.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Only a completed transition reaches this step; the cancel, pause and resume callbacks
        // are left empty.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.pauseToolTip.setVisibility(View.VISIBLE);
        activity.restartToolTip.setVisibility(View.VISIBLE);
        activity.finishToolTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }
}
