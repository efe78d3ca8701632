/*
 * A ViewPager that first asks a TouchInterceptHelper whether it takes each touch event. When it
 * does not, the standard handling runs, and any IllegalArgumentException from it is logged and
 * swallowed. fakeDragBy does the same for NullPointerException. Events that are taken by the
 * helper or that fail report false.
 */
package com.norbevia.android.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.common.logging.Logger;
import com.norbevia.android.presentation.common.widget.viewpager.TouchInterceptHelper;

public class SafeViewPager extends ViewPager {
    private static final String TAG = SafeViewPager.class.getSimpleName();

    private TouchInterceptHelper touchHelper;

    public SafeViewPager(Context context) {
        this(context, null);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchHelper = new TouchInterceptHelper();
        touchHelper.attach(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // When the helper intercepts, the superclass never sees the event and false is returned,
        // so it counts as not consumed.
        if (!touchHelper.intercepts(event)) {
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

        if (!touchHelper.intercepts(event)) {
            try {
                // A thrown IllegalArgumentException leaves result false, so the pager does not
                // take the gesture from its children.
                result = super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ignored) {
                Logger.log("IllegalArgumentException catched");
            }
        }

        return result;
    }

    @Override
    public void fakeDragBy(float xOffset) {
        try {
            // A NullPointerException here is logged, and that drag step is dropped.
            super.fakeDragBy(xOffset);
        } catch (NullPointerException ignored) {
            Logger.log("NullPointerException catched");
        }
    }
}
