package com.norbevia.android.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norbevia.android.common.logging.Logger;

public class SafeViewPager extends ViewPager {
    private static final String TAG = SafeViewPager.class.getSimpleName();

    private SafeTouchHelper touchHelper;

    public SafeViewPager(Context context) {
        this(context, null);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchHelper = new SafeTouchHelper();
        touchHelper.attach(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // Events the helper marks for ignoring are reported as unhandled and never reach the
        // pager.
        if (!touchHelper.shouldIgnore(event)) {
            // now its fun time! let's catch the exceptions when internals trip out!
            try {
                result = super.onTouchEvent(event);
            } catch (IllegalArgumentException ignored) {
                Logger.log("IllegalArgumentException catched");
            }
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        if (!touchHelper.shouldIgnore(event)) {
            try {
                result = super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ignored) {
                Logger.log("IllegalArgumentException catched");
            }
        }

        return result;
    }

    @Override
    public void a(float xOffset) {
        // A NullPointerException from the base call is logged and swallowed, so the caller never
        // sees it.
        try {
            super.a(xOffset);
        } catch (NullPointerException ignored) {
            Logger.log("NullPointerException catched");
        }
    }
}
