/*
 * A CoordinatorLayout behaviour that hides the floating action button when content scrolls down
 * and shows it again when content scrolls up. Only purely vertical nested scrolls are followed,
 * and a disabled button is left as it is.
 */
package com.alravo.ellipticalworkout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.countdown.FabHideCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behaviour from
     * layout XML.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Exact equality, so a scroll that reports both axes is not followed.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if(child.isEnabled()){
            // A positive dyConsumed means the content moved down; hide() receives a
            // FabHideCallback built with this behaviour.
            if(dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
                child.hide(new FabHideCallback(this));
            } else if(dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }
}
