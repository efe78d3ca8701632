package com.norbevia.android.presentation.common.widget.viewpager;

import android.graphics.Rect;

/**
 * The band of a SwitchableSwipeViewPager, in the pager's coordinates, where vertical touches do
 * not page.
 */
public interface DisabledScrollArea {

    /**
     * Writes the area into the given rect (reused for every event).
     */
    void fillScrollArea(Rect scrollArea);
}
