package com.norbevia.android.presentation.common.widget.viewpager;

import android.view.MotionEvent;
import android.view.View;

/**
 * Decides which touch events a pager lets through. Events reach the pager only while the view it
 * is attached to is enabled; a disabled pager neither scrolls nor intercepts its children's
 * touches.
 */
public class TouchInterceptHelper {

    private View view;

    public void attach(View view) {
        this.view = view;
    }

    /**
     * True when the event is held back from the pager.
     */
    public boolean intercepts(MotionEvent event) {
        return view != null && !view.isEnabled();
    }
}
