/*
 * A NestedScrollView that, on each ACTION_DOWN, calls computeScroll before the normal interception
 * logic decides whether to take the touch from its children.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ClickableNestedScrollView extends NestedScrollView {
    public ClickableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // settle any running fling before deciding whether to intercept
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            computeScroll();
        }
        // All other actions, and the down event once computeScroll has run, go through
        // NestedScrollView's own handling.
        return super.onInterceptTouchEvent(ev);
    }
}
