/*
 * Draws a circular progress ring with one dot at its start and another at its moving end.
 * onMeasure forces a square view, and onSizeChanged derives the arc bounds and radius from that
 * square and the stroke width. onDraw uses those values, so drawing depends on a size change
 * having happened first. The progress and dot colors come from the two setters.
 */
package com.alravo.ellipticalworkout.editors;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.workout.util.WorkoutHelper;

import com.alravo.ellipticalworkout.R;

public class CircleProgressBar extends ProgressBar
{
	public float radius;
	public Paint edgePaint;
	public Paint progressPaint;
	public Paint backgroundPaint;
	public float markerRadius;
	public float strokeWidth;
	public boolean showBackground;
	public RectF arcBounds;

	public CircleProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
		try
		{
			// Attribute defaults: a stroke width of 100 pixels, with the background ring shown.
			strokeWidth = a.getDimension(R.styleable.CircleProgressBar_circleStrokeWidth, 100);
			showBackground = a.getBoolean(R.styleable.CircleProgressBar_circleBackground, true);
		}
		finally
		{
			a.recycle();
		}

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		// The paints use twice strokeWidth: with size 300 and strokeWidth 20, the ring is centered
		// at radius 130 and spans 110 to 150, reaching the view edge.
		backgroundPaint.setStrokeWidth(strokeWidth * 2);
		backgroundPaint.setColor(WorkoutHelper.getCompatColor(getContext(), R.color.colorProgressBarBackground));
		backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth * 2);
		progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		edgePaint = new Paint();
		edgePaint.setAntiAlias(true);
		edgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public synchronized void onDraw(Canvas canvas)
	{
		if (showBackground)
			canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
		// Progress 25 of max 100 gives 90 degrees, drawn clockwise from -90 (the top) round to the
		// right-hand side.
		float angle = (float) (360 * getProgress()) / getMax();
		if (progressPaint != null)
			canvas.drawArc(arcBounds, -90, angle, false, progressPaint);
		// This fixed dot marks the top of the ring, where the progress arc starts.
		if (edgePaint != null)
			canvas.drawCircle(
					getWidth() / 2,
					getHeight() / 2 - radius,
					markerRadius,
					edgePaint);
		drawEdgeMarker(canvas, angle);
	}

	public final void drawEdgeMarker(Canvas canvas, float angle)
	{
		if (edgePaint == null)
			return;
		// Angle 90 maps to (cos 0, sin 0), which puts the dot radius pixels right of center, at
		// the arc's end.
		float cx = getWidth() / 2 + (float) (radius *
				Math.cos((angle - 90) * (Math.PI / 180)));
		float cy = getHeight() / 2 + (float) (radius *
				Math.sin((angle - 90) * (Math.PI / 180)));
		canvas.drawCircle(cx, cy, markerRadius, edgePaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width;

		// The smaller of the two offered sizes becomes both sides, so 400 by 300 is measured as
		// 300 by 300.
		if (MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec))
			width = MeasureSpec.getSize(widthMeasureSpec);
		else
			width = MeasureSpec.getSize(heightMeasureSpec);

		super.onMeasure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));

	}

	@Override
	public void onSizeChanged(int xNew, int yNew, int xOld, int yOld)
	{
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		// Uses the measured size rather than the new size passed in.
		int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());

		arcBounds = new RectF(
				(float) this.strokeWidth,
				(float) this.strokeWidth,
				(float) minSize - this.strokeWidth,
				(float) minSize - this.strokeWidth);

		radius = (minSize / 2f) - strokeWidth;

		markerRadius = strokeWidth;

		invalidate();
	}

	public void setEdgeColor(int color)
	{
		// Until a setter is called, these paints keep Paint's default color; neither setter calls
		// invalidate.
		edgePaint.setColor(color);
	}

	public void setProgressColor(int color)
	{
		progressPaint.setColor(color);
	}
}
