package com.norbevia.android.common.widget.rangeseekbar;

/**
 * Told when the thumbs of a {@link RangeSeekBar} move.
 */
public interface RangeSeekBarListener {

	void onPointsChanged();
}
