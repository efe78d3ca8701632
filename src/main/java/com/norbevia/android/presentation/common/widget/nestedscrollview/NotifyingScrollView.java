/*
 * Extends NestedScrollView so that each scroll change reaches two kinds of observers. Plain
 * OnScrollChangeListeners get the raw positions. Registered ScrollTargets each get a ScrollEvent
 * built from the visible area, the target's rectangle and offset, and the scroll direction. On
 * every scroll, all targets are notified first and the listeners after. Targets are added through
 * the package-private registerTarget, and createScrollTarget hands this view to a
 * ScrollTargetBinder.
 */
package com.norbevia.android.presentation.common.widget.nestedscrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.annimon.stream.Stream;
import com.norbevia.android.presentation.common.widget.nestedscrollview.scroll.ScrollDirection;
import com.norbevia.android.presentation.common.widget.nestedscrollview.scroll.ScrollEvent;
import com.norbevia.android.presentation.common.widget.nestedscrollview.scroll.target.ScrollTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifyingScrollView extends NestedScrollView {

    /**
     * Kept in add order; a listener added twice is notified twice.
     */
    private List<OnScrollChangeListener> listeners = new ArrayList<>();

    /**
     * Keyed by target, so registering an equal target again replaces its listener; HashMap gives
     * no order among targets.
     */
    private Map<ScrollTarget, ScrollEventListener> scrollTargets = new HashMap<>();

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only a larger t counts as DOWN. For example, t=120 with oldt=80 gives DOWN, while t=80
        // with oldt=80 (a horizontal-only scroll) gives UP.
        ScrollDirection direction = t > oldt ? ScrollDirection.DOWN : ScrollDirection.UP;

        dispatchAll(direction);

        Stream.of(listeners).forEach(l1 -> notifyScrollListener(l, t, oldl, oldt, l1));
    }

    private void notifyScrollListener(int l, int t, int oldl, int oldt, OnScrollChangeListener listener) {
        listener.onScrollChange(this, l, t, oldl, oldt);
    }

    public void addListener(OnScrollChangeListener scrollListener) {
        listeners.add(scrollListener);
    }

    void registerTarget(ScrollTarget scrollTarget, ScrollEventListener dispatcher, boolean now) {
        scrollTargets.put(scrollTarget, dispatcher);
        // When now is true, a first DOWN event is posted to the view's queue, so the target gets
        // an event without waiting for a scroll.
        if(now) {
            this.post(() -> notifyTarget(scrollTarget));
        }
    }

    private void notifyTarget(ScrollTarget scrollTarget) {
        dispatchScroll(ScrollDirection.DOWN, scrollTarget);
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        // Replaces every listener added through addListener; passing null leaves none.
        this.listeners.clear();
        if(listener != null) {
            this.listeners.add(listener);
        }
    }

    public ScrollTargetBinder createScrollTarget() {
        return new ScrollTargetBinder(this);
    }

    /**
     * Returns the live list, so changes made by callers affect who is notified.
     */
    public List<OnScrollChangeListener> getListeners() {
        return listeners;
    }

    private void dispatchScroll(ScrollDirection direction, ScrollTarget scrollTarget) {
        Rect visibleScrollRect = new Rect();
        // The drawing rect is the visible area in content coordinates, which includes the current
        // scroll offset.
        getDrawingRect(visibleScrollRect);

        Rect scrollTargetRect = scrollTarget.getTargetRect(this);
        // A target that returns a null rect gets no event for this scroll.
        if(scrollTargetRect != null) {
            ScrollEvent scrollEvent = new ScrollEvent(visibleScrollRect,
                scrollTarget.getOffset(),
                scrollTargetRect,
                direction);
            scrollTargets.get(scrollTarget).onScrollEvent(scrollEvent);
        }
    }

    private void dispatchAll(ScrollDirection direction) {
        for(ScrollTarget scrollTarget : scrollTargets.keySet()) {
            dispatchScroll(direction, scrollTarget);
        }
    }

    public interface ScrollEventListener {
        void onScrollEvent(ScrollEvent scrollEvent);
    }
}
