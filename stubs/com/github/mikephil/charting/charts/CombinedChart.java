package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import c.c.a.a.e.m;
import c.c.a.a.h.b.d_2;

/**
 * Stand-in for MPAndroidChart's CombinedChart: keeps the bar and line data and draws the bars,
 * the lines, the value and x labels and the legend for the visible slots.
 */
public class CombinedChart extends c.c.a.a.c.a_2 {
    /** The data, or null for an empty chart. */
    public c.c.a.a.e.k d;
    /** Offsets calculated; highlighted values (kept only). */
    public boolean B;
    public Object[] C;

    private final c.c.a.a.d.h xAxis = new c.c.a.a.d.h();
    private final c.c.a.a.d.i axisLeft = new c.c.a.a.d.i();
    private final c.c.a.a.d.i axisRight = new c.c.a.a.d.i();
    private final c.c.a.a.d.e_2 legend = new c.c.a.a.d.e_2();
    private c.c.a.a.d.c_2 description;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar;
    private int maxVisibleValueCount;
    private boolean drawGridBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setDescription(c.c.a.a.d.c_2 desc) { description = desc; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    /** The stand-in has no pinch zoom and no highlighting, so these three set nothing. */
    public void setPinchZoom(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void setHighlightPerDragEnabled(boolean enabled) { }
    public c.c.a.a.d.h getXAxis() { return xAxis; }
    public c.c.a.a.d.i getAxisLeft() { return axisLeft; }
    public c.c.a.a.d.i getAxisRight() { return axisRight; }
    public c.c.a.a.d.e_2 getLegend() { return legend; }

    public void setData(c.c.a.a.e.k data) {
        d = data;
        B = false;
        k();
    }

    /** Takes a data change into account. */
    public void k() {
        moveViewToX(getLowestVisibleX());
    }

    @Override
    protected int slotCount() {
        int count = 0;
        if (d != null) {
            for (d_2 set : d.i_2) {
                count = Math.max(count, set.entries.size());
            }
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = legend.e;
        float left = textSize, right = getWidth() - textSize, top = textSize;
        float bottom = getHeight() - 3 * textSize;
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (d == null || right <= left || bottom <= top) return;
        float slot = (right - left) / visibleRange();
        float lowest = getLowestVisibleX();
        float barTop = axisLeft.top(d.k == null ? 0 : d.k.yMax);
        float lineTop = axisRight.top(d.j == null ? 0 : d.j.yMax);
        // Counts only the longest set's entries, where MPAndroidChart checks the entry count of
        // all sets together against the limit.
        boolean drawValues = slotCount() < maxVisibleValueCount * (Math.max(1, slotCount()) / visibleRange());

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // Draws sets in list order, where MPAndroidChart by default draws all bars before any
        // lines.
        for (int setIndex = 0; setIndex < d.i_2.size(); setIndex++) {
            d_2 set = d.i_2.get(setIndex);
            boolean bars = d.k != null && d.k.i_2.contains(set);
            float axisTop = set.d == c.c.a.a.d.i.a_2.LEFT ? barTop : lineTop;
            Path path = new Path();
            for (m entry : set.entries) {
                float x = left + (entry.x - lowest) * slot;
                // Heights start from zero, where MPAndroidChart scales from the axis minimum.
                float y = bottom - (entry.y - 0f) / axisTop * (bottom - top);
                paint.setStyle(Paint.Style.FILL);
                if (bars) {
                    if (drawBarShadow) {
                        paint.setColor(0x22000000);
                        canvas.drawRect(x - slot * 0.4f, top, x + slot * 0.4f, bottom, paint);
                    }
                    paint.setColor(set.a.get(0));
                    // Bars always span 0.8 of a slot here, where MPAndroidChart uses the data's
                    // bar width, 0.85 by default.
                    canvas.drawRect(x - slot * 0.4f, y, x + slot * 0.4f, bottom, paint);
                } else if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (drawValues && set.valueFormatter != null) {
                    paint.setColor(set.b.get(0));
                    paint.setTextSize(c.c.a.a.l.i.d(set.valueTextSize));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.valueFormatter.a(entry.y, entry, setIndex, v), x,
                            drawValueAboveBar || !bars ? y - 4 : y + paint.getTextSize(), paint);
                }
            }
            if (!bars) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(((c.c.a.a.e.o) set).z);
                paint.setColor(set.a.get(0));
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.f);
        for (int index = (int) Math.ceil(lowest); xAxis.g != null && index < lowest + visibleRange(); index++) {
            canvas.drawText(xAxis.g.a(index, xAxis), left + (index - lowest) * slot, bottom + textSize, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        float markSize = c.c.a.a.l.i.d(legend.o);
        for (d_2 set : d.i_2) {
            paint.setColor(set.a.get(0));
            // Each legend mark is a circle whatever form the legend sets, unlike MPAndroidChart,
            // which draws the configured form.
            canvas.drawCircle(x + markSize / 2, getHeight() - textSize - markSize / 2, markSize / 2, paint);
            paint.setColor(legend.f);
            canvas.drawText(set.label, x + markSize * 1.5f, getHeight() - textSize, paint);
            x += markSize * 1.5f + paint.measureText(set.label) + c.c.a.a.l.i.d(legend.r);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        // Drawn at top right even if disabled, where MPAndroidChart skips a disabled description.
        canvas.drawText(description.g, right, top + textSize, paint);
    }
}
