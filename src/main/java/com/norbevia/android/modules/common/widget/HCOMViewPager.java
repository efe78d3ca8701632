/*
 * A pager that asks its parent to stop intercepting touches once a drag moves farther sideways
 * than vertically, so horizontal swipes stay with the pager; every event still reaches the
 * superclass handler.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;

public class HCOMViewPager extends SafeViewPager {
    private float downX;
    private float downY;

    public HCOMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX == -1 && downY == -1) {
            downX = event.getX();
            downY = event.getY();
        } else {
            if (MotionEvent.ACTION_MOVE == event.getAction()) {
                float currentX = event.getX();
                float currentY = event.getY();

                // From a start of (100, 200), a move to (130, 210) gives 30 > 10 and claims the
                // gesture, while a move to (105, 260) gives 5 < 60 and does not.
                if (Math.abs(currentX - downX) > Math.abs(currentY - downY)) {
                    requestParentDisallowIntercept();
                }
            } else {
                downX = -1;
                downY = -1;
            }
        }

        return super.onTouchEvent(event);
    }

    private void requestParentDisallowIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
