/*
 * A two-thumb horizontal slider that selects a range between 0 and maxValue. Each Thumb holds a
 * value and a pixel position, kept in step by linear mapping over a SeekBarScale built from the
 * current limits, maxValue and stepSize. setThumbValue derives the position from the value, and
 * setThumbPosition derives the value from the position. Positions depend on leftLimit and
 * rightLimit, which are set only in onMeasure, so the first measure re-applies both stored values.
 * A touch moves the thumb nearest the press, clamped between its neighbours and snapped to steps,
 * then notifies listeners.
 */
package com.norbevia.android.common.widget.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.PriceFilter;
import java.util.ArrayList;
import java.util.List;

public class RangeSeekBar extends View {

	private float leftLimit;
	private float rightLimit;
	private float lowerLimit = this.leftLimit;
	private float upperLimit = this.rightLimit;
	private float stepSize = 5.0f;
	private float maxValue;
	private float maxHeight;
	private float halfThumbWidth;
	private int measuredWidth = 0;
	private int measuredHeight = 0;
	private float thumbWidth;
	/**
	 * The constructor adds exactly two thumbs, and index 0 and index 1 are used directly
	 * throughout.
	 */
	private List<Thumb> thumbs = new ArrayList<Thumb>();
	private int activeThumb;
	private boolean firstLayout;
	private List<RangeSeekBarListener> listeners;
	private Drawable trackDrawable;
	private Drawable rangeDrawable;
	private Drawable thumbDrawable;
	private int segments;
	private int inset;

	public RangeSeekBar(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);

		this.thumbs.add(new Thumb());
		this.thumbs.add(new Thumb());
		this.listeners = new ArrayList<RangeSeekBarListener>();

		setFocusable(true);
		setFocusableInTouchMode(true);
		this.firstLayout = true;

		final TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.RangeSeekBar);
		// Indices refer to entries of R.styleable.RangeSeekBar; segments defaults to 5, thumb
		// width to 50 px and maximum height to 100 px.
		this.segments = attributes.getInt(5, 5);
		computeStepSize();
		this.thumbDrawable = attributes.getDrawable(0);
		this.rangeDrawable = attributes.getDrawable(4);
		this.trackDrawable = attributes.getDrawable(3);
		this.thumbWidth = attributes.getDimension(1, 50.0f);
		this.maxHeight = attributes.getDimension(2, 100.0f);

		// A fixed 5 dp inset, converted to pixels, pulls both ends of the track in.
		this.inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics());
		attributes.recycle();
	}

	public final void computeStepSize() {
		// stepSize changes only here, so after setMaxValue it keeps its old value until this is
		// called; in the constructor maxValue is still 0, so the step starts at 0, and with
		// maxValue 500 and 5 segments it becomes 100.
		this.stepSize = (this.maxValue - 0.0f) / this.segments;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width;
		int height;
		final int w = View.MeasureSpec.getMode(widthMeasureSpec);
		final int wv = View.MeasureSpec.getSize(widthMeasureSpec);
		if (w != 1073741824) {
			width = wv + getPaddingLeft() + getPaddingRight();
			if (w == -2147483648) {
				width = Math.min(width, wv);
			}
		} else {
			width = wv;
		}
		this.measuredWidth = width;
		final int h = View.MeasureSpec.getMode(heightMeasureSpec);
		final int hv = View.MeasureSpec.getSize(heightMeasureSpec);
		if (h != 1073741824) {
			height = hv + getPaddingTop() + getPaddingBottom();
			if (h == -2147483648) {
				height = Math.min(height, hv);
				// Under this mode the height is also held to maxHeight plus vertical padding, for
				// example 100 + 8 + 8 = 116 px.
				height = Math.min(height, (int) (this.maxHeight + getPaddingTop() + getPaddingBottom()));
			}
		} else {
			height = hv;
		}
		this.measuredHeight = height;
		setMeasuredDimension(this.measuredWidth, this.measuredHeight);

		this.halfThumbWidth = this.thumbWidth / 2.0f;
		// Thumb centres stay half a thumb width inside each edge: with a 500 px width and 50 px
		// thumbs they range over 25–475.
		this.leftLimit = 0.0f + this.halfThumbWidth;
		this.rightLimit = this.measuredWidth - this.halfThumbWidth;

		// Positions computed before the first measure used zero limits, so the stored values,
		// including any from applyPriceFilter, are mapped again once the limits are known.
		if (this.firstLayout) {
			if (!this.thumbs.isEmpty()) {
				setThumbValue(0, (this.thumbs.get(0)).value);
				setThumbValue(1, (this.thumbs.get(1)).value);
			}

			if (this.listeners != null && this.listeners.size() > 0) {
				for (final RangeSeekBarListener l : this.listeners) {
					getThumbValue(this.activeThumb);
				}
			}

			this.firstLayout = false;
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (this.trackDrawable != null) {
			int leftInset = 0;
			// At the ends of the range the track is pulled in by half a thumb width, on the left
			// when thumb 0 is at 0 and on the right when thumb 1 is at maxValue.
			if ((this.thumbs.get(0)).value == 0.0f) {
				leftInset = (int) this.halfThumbWidth;
			}
			int rightInset = 0;
			if ((this.thumbs.get(1)).value == this.maxValue) {
				rightInset = (int) this.halfThumbWidth;
			}
			final Rect bounds = new Rect();
			bounds.left = this.inset + getPaddingLeft() + leftInset;
			bounds.top = 0 + getPaddingTop();
			bounds.right = getMeasuredWidth() - getPaddingRight() - rightInset - this.inset;
			bounds.bottom = getMeasuredHeight() - getPaddingBottom();
			this.trackDrawable.setBounds(bounds);
			this.trackDrawable.draw(canvas);
		}

		// The range drawable spans from the thumb nearest the left edge to the thumb nearest
		// rightLimit, so it follows the thumbs whatever their index order.
		final Thumb leftThumb = this.thumbs.get(nearestThumb(0.0f));
		final Thumb rightThumb = this.thumbs.get(nearestThumb(this.rightLimit));
		if (this.rangeDrawable != null) {
			final Rect bounds = new Rect();
			bounds.left = (int) leftThumb.position;
			bounds.top = 0 + getPaddingTop();
			bounds.right = (int) rightThumb.position;
			bounds.bottom = getMeasuredHeight() - getPaddingBottom();
			this.rangeDrawable.setBounds(bounds);
			this.rangeDrawable.draw(canvas);
		}

		drawThumbs(canvas);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final float x = event.getX();
		// On action 0 the nearest thumb becomes active and its travel limits are fixed; other
		// actions reuse them, so a drag keeps moving the same thumb.
		if (event.getAction() == 0) {
			this.activeThumb = nearestThumb(x);

			int thumb = this.activeThumb;
			// For thumb 1 the lower limit becomes thumb 0's position when that lies right of
			// leftLimit; for thumb 0 it stays leftLimit.
			float limitValue = this.leftLimit;
			if (thumb < this.thumbs.size() && !this.thumbs.isEmpty()) {
				final Thumb selectedThumb = this.thumbs.get(thumb);
				for (int i = 0; i < this.thumbs.size(); i++) {
					if ((i < thumb) && ((this.thumbs.get(i)).position <= selectedThumb.position) && ((this.thumbs.get(i)).position > limitValue)) {
						limitValue = (this.thumbs.get(i)).position;
					}
				}
			}
			this.lowerLimit = limitValue;

			thumb = this.activeThumb;
			// Mirror of the above: thumb 0 is stopped at thumb 1's position when that lies left of
			// rightLimit, so the thumbs cannot pass each other.
			limitValue = this.rightLimit;
			if (thumb < this.thumbs.size() && !this.thumbs.isEmpty()) {
				final Thumb selectedThumb = this.thumbs.get(thumb);
				for (int i = 0; i < this.thumbs.size(); i++) {
					if ((i > thumb) && ((this.thumbs.get(i)).position >= selectedThumb.position) && ((this.thumbs.get(i)).position < limitValue)) {
						limitValue = (this.thumbs.get(i)).position;
					}
				}
			}
			this.upperLimit = limitValue;
		}

		// A touch beyond a limit pins the thumb exactly on that limit, which need not be a step;
		// inside the limits the position is snapped to the nearest step.
		if (x < this.lowerLimit) {
			setThumbPosition(this.activeThumb, this.lowerLimit);
		} else if (x > this.upperLimit) {
			setThumbPosition(this.activeThumb, this.upperLimit);
		} else {
			setThumbPosition(this.activeThumb, this.snapToStep(x));
		}

		float thumbMoveValue = this.stepSize;
		// If both thumbs end with equal values, the active one is pushed one step apart (thumb 0
		// down, thumb 1 up) and its position recomputed; listeners are not called in that case.
		if ((this.thumbs.get(0)).value == this.thumbs.get(1).value) {
			if (this.activeThumb == 0) {
				thumbMoveValue = -thumbMoveValue;
			}
			(this.thumbs.get(this.activeThumb)).value += thumbMoveValue;
			updateThumbPosition(this.activeThumb);
		} else if (this.listeners != null && this.listeners.size() > 0) {
			for (final RangeSeekBarListener l : this.listeners) {
				getThumbValue(this.activeThumb);
				l.onPointsChanged();
			}
		}

		return true;
	}

	public final void reset() {
		this.setThumbValue(0, 0.0f);
		this.setThumbValue(1, this.maxValue);
		this.invalidate();
	}

	public final void applyPriceFilter(final PriceFilter priceFilter) {
		// Values are truncated to whole numbers; positions are recomputed from them here and again
		// on the first measure.
		setThumbValue(0, priceFilter.getMinPrice().intValue());
		setThumbValue(1, priceFilter.getMaxPrice().intValue());
		invalidate();
	}

	private void setThumbValue(final int thumbIndex, final float value) {
		(this.thumbs.get(thumbIndex)).value = value;
		updateThumbPosition(thumbIndex);
	}

	private void updateThumbPosition(final int index) {
		// Value maps linearly to position: with scale positions 25–475 and values 0–500, a value
		// of 200 gives 25 + 200 × 450 / 500 = 205.
		if (index < this.thumbs.size() && !this.thumbs.isEmpty()) {
			final Thumb selectedThumb = this.thumbs.get(index);
			final SeekBarScale sbs = new SeekBarScale(this.rightLimit, this.leftLimit, this.maxValue, this.stepSize);
			final float value = selectedThumb.value;
			final float positionRange = sbs.maxPosition - sbs.minPosition;
			final float valueRange = sbs.maxValue - sbs.minValue;
			final float offset = (value - sbs.minValue) * positionRange / valueRange;
			selectedThumb.position = sbs.minPosition + offset;
		}
	}

	private void setThumbPosition(final int index, final float x) {
		this.thumbs.get(index).position = x;
		if (index < this.thumbs.size() && !this.thumbs.isEmpty()) {
			final Thumb selectedThumb = this.thumbs.get(index);
			final SeekBarScale sbs = new SeekBarScale(this.rightLimit, this.leftLimit, this.maxValue, this.stepSize);
			final float position = selectedThumb.position;
			final float positionRange = sbs.maxPosition - sbs.minPosition;
			final float valueRange = sbs.maxValue - sbs.minValue;
			// Inverse of updateThumbPosition: position 205 on the same scale gives 0 + 180 × 500 /
			// 450 = 200; the value is not rounded, so limit positions can yield values between
			// steps.
			final float offset = (position - sbs.minPosition) * valueRange / positionRange;
			selectedThumb.value = sbs.minValue + offset;
		}
		invalidate();
	}

	private float getThumbValue(final int index) {
		return (this.thumbs.get(index)).value;
	}

	private int nearestThumb(final float x) {
		// Ties, including both thumbs on the same spot, go to thumb 0.
		if (Math.abs((this.thumbs.get(0)).position - x) <= Math.abs((this.thumbs.get(1)).position - x)) {
			return 0;
		}
		return 1;
	}

	// Moves a touch position to the position of the nearest step on the scale.
	private float snapToStep(final float x) {
		final SeekBarScale sbs = new SeekBarScale(this.rightLimit, this.leftLimit, this.maxValue, this.stepSize);
		// The touch becomes a fractional step index, is rounded and mapped back: with 5 steps over
		// positions 25–475, x = 230 gives round(5 × 205 / 450) = 2, returning 25 + 2 × 90 = 205.
		final float stepCount = (float) Math.floor((sbs.maxValue - sbs.minValue) / sbs.stepSize);
		final float positionRange = sbs.maxPosition - sbs.minPosition;
		final float stepIndex = Math.round((stepCount - 0.0f) * (x - sbs.minPosition) / positionRange + 0.0f);
		final float steps = (float) Math.floor((sbs.maxValue - sbs.minValue) / sbs.stepSize);
		final float offset = (stepIndex - 0.0f) * (sbs.maxPosition - sbs.minPosition) / (steps - 0.0f);
		return sbs.minPosition + offset;
	}

	private void drawThumbs(final Canvas canvas) {
		for (final Thumb thumb : this.thumbs) {
			final Rect bounds = new Rect();
			// Each thumb is drawn centred on its position, one thumb width wide less the left and
			// right padding.
			bounds.left = (int) (thumb.position - this.halfThumbWidth + getPaddingLeft());
			bounds.top = 0 + getPaddingTop();
			bounds.right = (int) (thumb.position + this.halfThumbWidth - getPaddingRight());
			bounds.bottom = getMeasuredHeight() - getPaddingBottom();
			this.thumbDrawable.setBounds(bounds);
			this.thumbDrawable.draw(canvas);
		}
	}

	public final void addListener(final RangeSeekBarListener listener) {
		this.listeners.add(listener);
	}

	public final float getMaxValue() {
		return this.maxValue;
	}

	public final void setMaxValue(final float maxValue) {
		this.maxValue = maxValue;
	}

	public final float getMinSelected() {
		// The smaller and larger of the two values are returned, so callers need not know which
		// thumb is on which side.
		return Math.min(this.thumbs.get(0).value, this.thumbs.get(1).value);
	}

	public final float getMaxSelected() {
		return Math.max(this.thumbs.get(0).value, this.thumbs.get(1).value);
	}
}
