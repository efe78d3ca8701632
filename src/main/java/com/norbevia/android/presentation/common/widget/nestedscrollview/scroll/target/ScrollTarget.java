package com.norbevia.android.presentation.common.widget.nestedscrollview.scroll.target;

import android.graphics.Rect;

import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;

/**
 * A view in a scroll view whose scrolling into sight is followed.
 */
public interface ScrollTarget {

    /**
     * The target's rectangle in the scroll view, or null while it has none.
     */
    Rect getTargetRect(NotifyingScrollView scrollView);

    int getOffset();
}
