/*
 * Sets a floating action button to INVISIBLE once its hide completes, so it keeps its layout space
 * while hidden.
 */
package app.countdown;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alravo.ellipticalworkout.utils.ScrollAwareFABBehavior;

public class FabHideCallback extends
        com.google.android.material.floatingactionbutton.FloatingActionButton.OnVisibilityChangedListener {
    public FabHideCallback(ScrollAwareFABBehavior behavior) {
        super();
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setVisibility(View.INVISIBLE);
    }
}
