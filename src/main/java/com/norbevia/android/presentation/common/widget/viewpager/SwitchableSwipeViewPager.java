/*
 * Pager whose swiping can be switched off completely, or only inside a vertical band supplied by a
 * DisabledScrollArea. When swiping is disabled or a touch falls inside the band, both touch
 * methods return false without calling the pager. Otherwise they defer to SafeViewPager's
 * handling.
 */
package com.norbevia.android.presentation.common.widget.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.util.CollectionUtils;

public class SwitchableSwipeViewPager extends SafeViewPager {

    private boolean swipeEnabled = true;
    private DisabledScrollArea disabledScrollArea;
    private Rect scrollAreaRect = new Rect();

    public SwitchableSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Any nested ViewPager other than this one counts as scrollable, so a drag over an inner
        // pager goes to that pager instead of paging this one.
        return v != this && v instanceof ViewPager || super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && shouldHandleTouch(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && shouldHandleTouch(event) && super.onTouchEvent(event);
    }

    public void setDisabledScrollArea(DisabledScrollArea disabledScrollArea) {
        this.disabledScrollArea = disabledScrollArea;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    private boolean shouldHandleTouch(MotionEvent event) {
        boolean result = true;
        if (CollectionUtils.isNotNull(disabledScrollArea)) {
            // The area is refilled into the reused rect on every touch, so it can move between
            // events.
            disabledScrollArea.fillScrollArea(scrollAreaRect);
            // Touches vertically inside the disabled area are not handled.
            if (!(event.getY() > scrollAreaRect.bottom) && !(event.getY() < scrollAreaRect.top)) {
                // Both bounds are inclusive: with top 100 and bottom 300, a touch at y 300 is
                // rejected and one at y 301 is handled.
                result = false;
            }
        }

        return result;
    }
}
