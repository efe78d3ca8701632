package com.norbevia.android.presentation.common.widget.nestedscrollview.tracking;

/**
 * A scroll of the page, as a tracked view sees it: whether the view is now on screen.
 */
public class ScrollEvent {

    private final boolean visibleOnScreen;

    public ScrollEvent(boolean visibleOnScreen) {
        this.visibleOnScreen = visibleOnScreen;
    }

    public boolean isVisibleOnScreen() {
        return visibleOnScreen;
    }
}
