package com.norbevia.android.common.widget.rangeseekbar;

/**
 * One thumb of a {@link RangeSeekBar}: its value and its pixel position.
 */
class Thumb {

	float value;

	float position;
}
