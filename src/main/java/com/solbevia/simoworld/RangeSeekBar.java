/*
 * Holds both selected values as doubles in the same units as the absolute bounds, and maps them to
 * pixels with valueToX and back with xToValue. The track is inset by one thumb radius at each end.
 * A touch near a thumb claims it, and each move rewrites that thumb's value, clamped so the thumbs
 * never cross. The listener gets values rounded to Integer, first on every move and then once on
 * release.
 */
package com.solbevia.simoworld;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that select a range between an absolute minimum and maximum (the shot
 * in and out times of a video, in ms). The listener hears the range while a thumb moves and
 * again when it is released.
 */
public class RangeSeekBar<T extends Number> extends View {

	private final T absoluteMinValue, absoluteMaxValue;
	/**
	 * The setters and the touch handling keep absolute min <= selectedMin <= selectedMax <=
	 * absolute max.
	 */
	private double selectedMin, selectedMax;
	/** 0 for none, 1 for the min thumb, 2 for the max thumb, 3 for both on one spot. */
	private int pressedThumb;
	private final float thumbRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		this.absoluteMaxValue = absoluteMaxValue;
		selectedMin = absoluteMinValue.doubleValue();
		selectedMax = absoluteMaxValue.doubleValue();
		// This is 12 dp in pixels, so 24 px at density 2.
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}

	public void setSelectedMinValue(T value) {
		// The value is clamped against the current max. A caller raising both ends should set the
		// max first: with min 0, max 5000 and a new min of 7000, the min becomes 5000.
		selectedMin = Math.max(absoluteMinValue.doubleValue(), Math.min(value.doubleValue(), selectedMax));
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		selectedMax = Math.min(absoluteMaxValue.doubleValue(), Math.max(value.doubleValue(), selectedMin));
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	private T toT(double value) {
		// The value is rounded to the nearest whole number and boxed as an Integer, whatever T is.
		return (T) Integer.valueOf((int) Math.round(value));
	}

	private float valueToX(double value) {
		double range = absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue();
		// A zero range puts every value at the left end instead of dividing by zero.
		double part = range == 0 ? 0 : (value - absoluteMinValue.doubleValue()) / range;
		// For example, width 500, radius 24, range 0 to 10000 and value 5000 give 24 + 0.5 * 452 =
		// 250.
		return (float) (thumbRadius + part * (getWidth() - 2 * thumbRadius));
	}

	private double xToValue(float x) {
		double part = (x - thumbRadius) / (getWidth() - 2 * thumbRadius);
		// Touches past either end of the track yield exactly the absolute min or max.
		part = Math.max(0, Math.min(1, part));
		return absoluteMinValue.doubleValue()
				+ part * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unspecified width gets 20 radii, and the height is always 3 radii.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? (int) (thumbRadius * 20) : MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, (int) (thumbRadius * 3));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		float minX = valueToX(selectedMin), maxX = valueToX(selectedMax);
		paint.setStrokeWidth(thumbRadius / 3);
		paint.setColor(Color.GRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
		canvas.drawLine(minX, y, maxX, y, paint);
		paint.setColor(pressedThumb == 1 ? Color.YELLOW : Color.WHITE);
		canvas.drawCircle(minX, y, thumbRadius, paint);
		paint.setColor(pressedThumb == 2 ? Color.YELLOW : Color.WHITE);
		canvas.drawCircle(maxX, y, thumbRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is taken; when both are on one spot the first move decides.
			float toMin = Math.abs(x - valueToX(selectedMin)), toMax = Math.abs(x - valueToX(selectedMax));
			// Touches farther than two radii from both thumbs are refused, so the parent handles
			// them.
			if (Math.min(toMin, toMax) > 2 * thumbRadius)
				return false;
			pressedThumb = toMin == toMax ? 3 : toMin < toMax ? 1 : 2;
			// This keeps a scrolling parent from taking over the drag.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb == 3)
				pressedThumb = xToValue(x) < selectedMin ? 1 : 2;
			// Each thumb is clamped against the other, so they can meet but never pass.
			if (pressedThumb == 1)
				selectedMin = Math.min(xToValue(x), selectedMax);
			else if (pressedThumb == 2)
				selectedMax = Math.max(xToValue(x), selectedMin);
			else
				return false;
			invalidate();
			if (listener != null)
				listener.onRangeSeekBarProgressValues(this, toT(selectedMin), toT(selectedMax));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release with no thumb held is not consumed.
			if (pressedThumb == 0)
				return false;
			pressedThumb = 0;
			invalidate();
			if (listener != null)
				listener.onRangeSeekBarValuesChanged(this, toT(selectedMin), toT(selectedMax));
			return true;
		}
		return false;
	}

	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

		void onRangeSeekBarProgressValues(RangeSeekBar<?> bar, T minValue, T maxValue);
	}
}
