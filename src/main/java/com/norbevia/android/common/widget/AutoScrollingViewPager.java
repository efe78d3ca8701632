/*
 * View pager that turns pages on a repeating timer and pauses while touched. startAutoScroll posts
 * autoScrollRunnable on a Handler after period milliseconds. The runnable calls scrollToNextPage
 * and reposts itself, so pages keep turning until stopAutoScroll removes it. A touch down stops
 * the chain, and a touch up or cancel starts it again with a full delay.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollingViewPager extends CustomVelocityViewPager {
    /**
     * Created with the no-argument constructor, so it runs its callbacks on the looper of the
     * thread that built the view.
     */
    Handler handler = new Handler();
    /**
     * Delay in milliseconds between page turns, i.e. 10 seconds.
     */
    private int period = 10000;

    public AutoScrollingViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        c(2);
    }

    public final void startAutoScroll() {
        // Removing first keeps repeated starts from queueing a second chain, which would turn
        // pages twice as often.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, period);
    }

    public final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    // Moves to the next page, wrapping around to the first one after the last
    public final void scrollToNextPage() {
        if (b != null) {
            // E.g. with c at 4 and b.a() returning 5, position 5 exceeds 4 and wraps to 0.
            int scrollPosition = c + 1;
            if (scrollPosition > b.a() - 1) {
                scrollPosition = 0;
            }

            b(scrollPosition);
        }
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNextPage();
            handler.postDelayed(this, period);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // A touch pauses paging, and lifting the finger (or a cancel) restarts the full delay.
        case MotionEvent.ACTION_DOWN:
            stopAutoScroll();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            startAutoScroll();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }
}
