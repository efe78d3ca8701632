package com.norbevia.android.presentation.common.widget.nestedscrollview;

/**
 * Registers scroll targets with a scroll view.
 */
public class ScrollTargetBinder {

    private final NotifyingScrollView scrollView;

    public ScrollTargetBinder(NotifyingScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
