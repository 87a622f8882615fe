package app.countdown;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alravo.ellipticalworkout.utils.ScrollAwareFABBehavior;

public class FabHideCallback extends
        com.google.android.material.floatingactionbutton.FloatingActionButton.a_2 {
    public FabHideCallback(ScrollAwareFABBehavior behavior) {
        super();
    }

    @Override
    public void a(FloatingActionButton fab) {
        // Uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
        fab.setVisibility(View.INVISIBLE);
    }
}
