/*
 * A ViewPager that catches IllegalArgumentException from touch handling and NullPointerException
 * from fakeDragBy, logs each one, and carries on rather than crashing.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norbevia.android.common.logging.AppLogger;

public class SafeViewPager extends ViewPager {

	private static final String TAG = SafeViewPager.class.getSimpleName();

	public SafeViewPager(Context context) {
		super(context);
	}

	public SafeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// If the parent throws, false is returned, so the event counts as not handled.
		boolean retVal = false;
		try {
			retVal = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			AppLogger.log(TAG, "IllegalArgumentException catched");
		}
		return retVal;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// False on failure means the pager does not intercept, so the event goes on to the
		// children.
		boolean retVal = false;
		try {
			retVal = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			AppLogger.log(TAG, "IllegalArgumentException catched");
		}
		return retVal;
	}

	@Override
	public final void fakeDragBy(float offset) {
		try {
			// A swallowed exception drops this drag step; the fake drag otherwise goes on.
			super.fakeDragBy(offset);
		} catch (NullPointerException e) {
			AppLogger.log(TAG, "NullPointerException catched");
		}
	}

}
