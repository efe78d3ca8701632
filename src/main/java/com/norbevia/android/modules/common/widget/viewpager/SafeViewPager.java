/*
 * Hardens ViewPager against rejected touches and foreign restored state, and mirrors page indices
 * when the layout is right-to-left. Every touch and intercept event first asks the attached
 * TouchInterceptHelper, and if the helper claims the event, the pager reports false without
 * handling it. Index setters pass through reverseIndex and getCurrentItem applies the same mirror,
 * so callers work in logical order while ViewPager keeps adapter order.
 */
package com.norbevia.android.modules.common.widget.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.presentation.common.widget.viewpager.TouchInterceptHelper;
import com.norbevia.android.util.DeviceUtils;

public class SafeViewPager extends ViewPager {

	private final static String logTag = SafeViewPager.class.getSimpleName();

	/**
	 * Created with the view and attached in the two-argument constructor, which the one-argument
	 * constructor reaches through this(context, null).
	 */
	private TouchInterceptHelper controller = new TouchInterceptHelper();

	public SafeViewPager(Context context) {
		this(context, null);
	}

	public SafeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		controller.attach(this);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Null or foreign state is swapped for the empty state before it reaches ViewPager.
		if (!(state instanceof ViewPager.SavedState)) {
			super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean onTouchEvent = false;
		// A claimed event skips ViewPager entirely and reports false. An IllegalArgumentException
		// from ViewPager is logged and also yields false.
		if (!controller.intercepts(event)) {
			try {
				onTouchEvent = super.onTouchEvent(event);
			} catch (final IllegalArgumentException ex) {
				Logger.warn(logTag, "IllegalArgumentException catched");
			}
		}
		return onTouchEvent;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean onInterceptTouchEvent = false;
		if (!controller.intercepts(event)) {
			try {
				onInterceptTouchEvent = super.onInterceptTouchEvent(event);
			} catch (final IllegalArgumentException ex) {
				Logger.warn(logTag, "IllegalArgumentException catched");
			}
		}
		return onInterceptTouchEvent;
	}

	@Override
	public void fakeDragBy(float xOffset) {
		try {
			// A NullPointerException from the fake drag is logged and dropped, so the offset is
			// simply not applied.
			super.fakeDragBy(xOffset);
		} catch (NullPointerException e) {
			Logger.warn(logTag, "NullPointerException catched");
		}
	}
    
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
		// In RTL the logical first page sits at the last adapter position. A null adapter leaves
		// nothing to position.
		if (DeviceUtils.isRtlLayout() && adapter != null) {
			// Calls super to skip reverseIndex: with 5 pages this lands on raw index 4, which
			// getCurrentItem reports as 0.
			super.setCurrentItem(adapter.getCount() - 1);
		}
    }
    
    @Override
    public int getCurrentItem() {
        int currentItem = super.getCurrentItem();
		currentItem = DeviceUtils.isRtlLayout() && getAdapter() != null ? getAdapter().getCount()
				- currentItem - 1 : currentItem;
		return currentItem;
    }
	
	@Override
	public void setCurrentItem(int item) {
		// Unanimated, and still mirrored through the two-argument form.
		setCurrentItem(item, false);
	}
	
	@Override
	public void setCurrentItem(final int item, final boolean animated) {
		super.setCurrentItem(reverseIndex(item), animated);
	}

	protected int reverseIndex(final int item) {
		// The mapping is its own inverse: with 5 pages, 1 becomes 3 and 3 becomes 1. Without an
		// adapter the item is kept.
		return DeviceUtils.isRtlLayout() && getAdapter() != null ? getAdapter().getCount() - item - 1 : item;
	}
	
	/**
	 * Gives subclasses access to the same helper that gates touches here.
	 */
	protected TouchInterceptHelper getController() {
		return controller;
	}

}
