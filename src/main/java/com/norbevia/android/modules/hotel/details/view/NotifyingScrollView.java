/*
 * ScrollView that passes its vertical offset to a single listener on every scroll change. While
 * its enabled flag is false, it takes touch events away from its children.
 */
package com.norbevia.android.modules.hotel.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.norbevia.android.log.Logger;

/**
 * A simple NotifyingScrollView that reports changes to the vertical scroll to a listener so that other views
 * can be synchronized appropriately.
 */
public class NotifyingScrollView extends ScrollView {
    private static final String TAG = NotifyingScrollView.class.getSimpleName();
    private OnScrollChangedListener listener;
    /**
     * Starts false, so until setScrollEnabled(true) is called, every touch is intercepted here and
     * never reaches child views.
     */
    private boolean scrollEnabled;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the new vertical offset t is passed on; the horizontal and old values are
            // dropped.
            listener.onScrollChanged(this, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from the base handling is logged and counted as not
        // consumed; while scrolling is disabled the event is still reported as consumed.
        boolean supper = false;
        try {
            supper = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, e.getMessage());
        }
        return supper || !scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Intercepts everything while scrolling is disabled; otherwise the normal ScrollView
        // decision applies.
        return !scrollEnabled || super.onInterceptTouchEvent(event);
    }

    /**
     * Sets the OnScrollChangedListener that will be notified with the vertical scroll position whenever scrolling occurs.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScrollChangedListener {
        public void onScrollChanged(ScrollView who, int scrollY);
    }
}
