/*
 * Keeps an anchor point in lastTouchX and lastTouchY. The first event after a reset becomes the
 * anchor, each later ACTION_MOVE is compared with it, and any other action resets the anchor to
 * -1. Every event still goes on to the pager's own handling.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A View Pager that disallows its parent to intercept touch events while the user moves horizontally.
 */
public class HCOMViewPager extends SafeViewPager {

    private float lastTouchX;
    private float lastTouchY;

    public HCOMViewPager(Context context) {
        super(context);
    }

    public HCOMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lastTouchX == -1 && lastTouchY == -1) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        } else {
            if (MotionEvent.ACTION_MOVE == event.getAction()) {
                float scrollX = event.getX() - lastTouchX;
                float scrollY = event.getY() - lastTouchY;
                
                // E.g. an anchor at (100, 200) and a move to (140, 210) give 40 against 10, so the
                // parent is told not to intercept. The anchor is not updated, so distances stay
                // measured from it.
                if(Math.abs(scrollX) > Math.abs(scrollY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                // getAction is not masked, so pointer down and up events of extra fingers also
                // count as non-move actions and reset the anchor.
                lastTouchX = -1;
                lastTouchY = -1;
            }
        }

        return super.onTouchEvent(event);
    }

}
