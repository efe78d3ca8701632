package com.norbevia.android.common.widget.rangeseekbar;

/**
 * The pixel and value bounds of a {@link RangeSeekBar}: positions run from the left to the right
 * limit, values from 0 to the maximum, in steps of the step size.
 */
class SeekBarScale {

	final float maxPosition;
	final float minPosition;
	final float maxValue;
	final float minValue = 0.0f;
	final float stepSize;

	SeekBarScale(float maxPosition, float minPosition, float maxValue, float stepSize) {
		this.maxPosition = maxPosition;
		this.minPosition = minPosition;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
	}
}
