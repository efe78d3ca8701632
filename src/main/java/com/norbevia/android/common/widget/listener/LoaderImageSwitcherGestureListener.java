/*
 * Forwards every gesture callback to an optional control listener and, when that listener does not
 * consume a fling, turns a horizontal fling into paging on the LoaderImageSwitcher. Without a
 * control listener, a single tap becomes a click on the switcher, and scrolls are reported as
 * consumed.
 */
package com.norbevia.android.common.widget.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norbevia.android.common.widget.LoaderImageSwitcher;

public class LoaderImageSwitcherGestureListener implements GestureDetector.OnGestureListener {

	/**
	 * Optional and replaceable at any time; while null, the fallback behaviour in each callback
	 * applies.
	 */
	private GestureDetector.OnGestureListener controlGestureListener;
	private final LoaderImageSwitcher loaderImageSwitcher;

	public LoaderImageSwitcherGestureListener(LoaderImageSwitcher loaderImageSwitcher) {
		this.loaderImageSwitcher = loaderImageSwitcher;
	}

	public void setControlGestureListener(GestureDetector.OnGestureListener controlGestureListener) {
		this.controlGestureListener = controlGestureListener;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (controlGestureListener != null) {
			controlGestureListener.onDown(e);
		}
		// The control listener's own onDown result is ignored; this always reports the down event
		// as handled.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		if (controlGestureListener != null) {
			controlGestureListener.onShowPress(e);
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (controlGestureListener != null) {
			return controlGestureListener.onSingleTapUp(e);
		}
		return loaderImageSwitcher.performClick();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (controlGestureListener != null) {
			return controlGestureListener.onScroll(e1, e2, distanceX, distanceY);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (controlGestureListener != null) {
			controlGestureListener.onLongPress(e);
		}
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		boolean result = false;
		if (controlGestureListener != null) {
			result = controlGestureListener.onFling(e1, e2, velocityX, velocityY);
		}
		
		// The switcher pages only when the control listener returned false or is absent.
		if (!result) {
	
			// A positive velocityX (finger moving right) goes back and a negative one goes
			// forward, each only within the image bounds. For example, with 3 images at index 2, a
			// leftward fling fails the check 2 < 2, so nothing changes and false is returned.
			if (velocityX > 0 && loaderImageSwitcher.getCurrentImageIndex() > 0) {
				loaderImageSwitcher.showPreviousPhoto();
				result = true;
			} else if (velocityX < 0 && loaderImageSwitcher.getCurrentImageIndex() < loaderImageSwitcher.getImages().size() - 1) {
				loaderImageSwitcher.showNextPhoto();
				result = true;
			}
		}
		
		return result;
	}
}
