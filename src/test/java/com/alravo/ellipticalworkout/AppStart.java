/*
 * Boots the launcher activity under Robolectric and prints what its screen shows to standard
 * output. start() builds and resumes MainActivity, prints the application and activity class names
 * with the title, then hands the window's decor view to print, which walks the view tree depth
 * first.
 */
package com.alravo.ellipticalworkout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric boots EllipticalWorkoutApplication from the manifest, opens
 * the launcher activity and prints what its screen shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Started " + activity.getApplication().getClass().getSimpleName() + ", showing "
                + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so text inside a
        // GONE or INVISIBLE container never prints; each level of nesting adds two spaces of
        // indent, and empty TextViews print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
