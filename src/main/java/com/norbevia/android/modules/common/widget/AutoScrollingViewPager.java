/*
 * ViewPager that advances one page every changeTime milliseconds, wrapping from the last page to
 * the first. The runnable reposts itself, so scrolling continues until stopAutoScroll removes it.
 * A touch pauses it: a press removes the pending step, and a release or cancel starts a full new
 * delay. Nothing starts it automatically; callers must call startAutoScroll.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollingViewPager extends CustomVelocityViewPager{
    private Handler handler;
    private Runnable scrollRunnable;
    /**
     * Delay between pages in milliseconds, here 10 seconds.
     */
    private int changeTime = 10000;

    public AutoScrollingViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new Handler();
        scrollRunnable = new Runnable() {

            @Override
            public void run() {
                scrollToNextPage();
                // Reposting keeps the loop going until removeCallbacks removes it.
                handler.postDelayed(this, changeTime);
            }
        };
        setOffscreenPageLimit(2);
    }

    public void scrollToNextPage() {
        if (getAdapter() != null) {
            int index = getCurrentItem() + 1;
            int count = getAdapter().getCount();
            // Example with 3 pages: from item 2, index 3 exceeds 2, so it wraps to 0. With 0
            // pages, index 1 exceeds -1, so it asks for item 0.
            setCurrentItem(index > count - 1 ? 0 : index, true);
        }
    }

    public void startAutoScroll() {
        // Each call posts another copy of the runnable.
        handler.postDelayed(scrollRunnable, changeTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            stopAutoScroll();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Removing first keeps this path from stacking a second pending runnable, and the
            // delay restarts in full.
            stopAutoScroll();
            startAutoScroll();
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

}
