/*
 * Enlarges the tappable area of the activity's settings button by wrapping a grown copy of its hit
 * rectangle in a TouchDelegate installed on the button's parent.
 */
package workout.listeners;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.alravo.ellipticalworkout.MainActivity;

public class TouchAreaExpander implements Runnable {
    public final MainActivity activity;

    public TouchAreaExpander(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        Rect hitRect = new Rect();
        // Bounds come back in the parent's coordinates, the frame the parent's TouchDelegate tests
        // against.
        activity.settingsButton.getHitRect(hitRect);
        // Each side grows by 100 pixels, so a 48x48 button gets a 248x248 target.
        hitRect.top -= 100;
        hitRect.bottom += 100;
        hitRect.left -= 100;
        hitRect.right += 100;
        TouchDelegate touchDelegate = new TouchDelegate(hitRect, activity.settingsButton);
        // Only a View parent can hold a delegate, and setting one replaces any delegate it had
        // before.
        if (View.class.isInstance(activity.settingsButton.getParent())) {
            ((View) activity.settingsButton.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
