/*
 * A ViewPager that hands a drag to any a_2 child view, instead of turning the page, while that
 * child's lowest visible x is above 0.5.
 */
package com.alravo.ellipticalworkout.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.c.a.a.c.a_2;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
         }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof a_2) {
            // At 0.5 or below this is false, so the pager takes the swipe and pages.
            return !(((a_2) v).getLowestVisibleX() <= .5);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
