package com.norbevia.android.presentation.common.widget.nestedscrollview.scroll;

import android.graphics.Rect;

/**
 * A scroll as a target sees it: the visible part of the scroll view, the target's offset and
 * rectangle, and the direction.
 */
public class ScrollEvent {

    private final Rect visibleRect;
    private final int offset;
    private final Rect targetRect;
    private final ScrollDirection direction;

    public ScrollEvent(Rect visibleRect, int offset, Rect targetRect, ScrollDirection direction) {
        this.visibleRect = visibleRect;
        this.offset = offset;
        this.targetRect = targetRect;
        this.direction = direction;
    }

    public Rect getVisibleRect() {
        return visibleRect;
    }

    public int getOffset() {
        return offset;
    }

    public Rect getTargetRect() {
        return targetRect;
    }

    public ScrollDirection getDirection() {
        return direction;
    }
}
