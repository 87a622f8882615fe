/*
 * Zooms only along x, about the left edge, and ignores scaleY and the point given; a touch only
 * drags sideways. MPAndroidChart's chart also zooms y around that point and handles pinch zoom.
 */
package c.c.a.a.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase (obfuscated c.c.a.a.c.a_2): a chart of x slots
 * 0..n-1 that can be zoomed along x and dragged sideways. Subclasses draw the slots from
 * getLowestVisibleX() over visibleRange().
 */
public abstract class a_2 extends View {
    /** Size of the chart, set once it is measured. */
    public final c.c.a.a.l.j v = new c.c.a.a.l.j();
    public final c.c.a.a.l.g f0 = new c.c.a.a.l.g();
    /** Jobs waiting for the chart to be measured. */
    public final ArrayList<Runnable> G = new ArrayList<>();

    private float scale = 1f;
    private float offset;
    private float lastTouchX;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Number of x slots in the data. */
    protected abstract int slotCount();

    /** Slots shown across the width. */
    public float visibleRange() {
        return Math.max(1, slotCount()) / scale;
    }

    /** The x value at the left edge; each slot is centred on its index. */
    public float getLowestVisibleX() {
        return offset - 0.5f;
    }

    /** Zooms along x by scaleX (never below the whole data); y is not zoomed. */
    public void q(float scaleX, float scaleY, float x, float y) {
        scale = Math.max(1f, scale * scaleX);
        moveViewToX(getLowestVisibleX());
    }

    /** Puts x at the left edge, as far as the data reaches. */
    public void moveViewToX(float x) {
        offset = Math.max(0f, Math.min(x + 0.5f, Math.max(1, slotCount()) - visibleRange()));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        v.c = w;
        v.d = h;
        for (Runnable job : G) {
            post(job);
        }
        G.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getWidth() > 0) {
            moveViewToX(getLowestVisibleX() - (event.getX() - lastTouchX) * visibleRange() / getWidth());
        }
        lastTouchX = event.getX();
        return true;
    }
}
