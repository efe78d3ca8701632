package com.norbevia.android.modules.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.viewpager.AndroidViewPager;

import com.norbevia.android.logging.Logger;

/**
 * Pager whose touch handling leaves scrollable descendants alone and flings freely on a fast
 * release instead of always settling on one page.
 */
public class VelocityViewPager extends AndroidViewPager {
	
	private final static String logTag = VelocityViewPager.class.getSimpleName();
	
	public VelocityViewPager(Context context) {
		super(context);
	}
	
	public VelocityViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		/*
		 * This method JUST determines whether we want to intercept the motion. If we return true, onTouchEvent will be called and we do the actual
		 * scrolling there.
		 */

		if (a.shouldIgnore(e)) {
			return false;
		}

		// Masking strips the pointer index bits, so secondary-pointer actions compare correctly.
		final int action = e.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			// Release the drag.
			Logger.debug(logTag, "Intercept done!");
			r();
			return false;
		}

		// Nothing more to do here if we have decided whether or not we
		// are dragging.
		if (action != MotionEvent.ACTION_DOWN) {
			if (s()) {
				Logger.debug(logTag, "Intercept returning true!");
				return true;
			} else if (t()) {
				Logger.debug(logTag, "Intercept returning false!");
				return false;
			}
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			/*
			 * Not dragging yet. Check whether the user has moved far enough from his original
			 * down touch.
			 */

			/*
			 * Locally do absolute value; the vertical distance is measured from the initial down position.
			 */
			final int activePointerId = getActivePointerId();
			if (activePointerId == -1) {
				// No valid pointer id for this gesture.
				break;
			}

			float lastMotionX = getLastMotionX();
			float initialMotionY = getInitialMotionY();
			final int pointerIndex = MotionEventCompat.findPointerIndex(e, activePointerId);
			final float x = MotionEventCompat.getX(e, pointerIndex);
			final float dx = x - lastMotionX;
			final float xDiff = Math.abs(dx);
			final float y = MotionEventCompat.getY(e, pointerIndex);
			final float yDiff = Math.abs(y - initialMotionY);

			Logger.debug(logTag, "Moved x to " + x + "," + y + " diff=" + xDiff + "," + yDiff);

			if (dx != 0 && !a(lastMotionX, dx) && a(this, false, (int) dx, (int) x, (int) y)) {
				// Nested view has scrollable area under this
				// point.
				// Let it be handled there.
				setLastMotionX(x);
				setLastMotionY(y);
				setUnbleToDrag(true);
				return false;
			}
			// The horizontal move must exceed slop and also be more than twice the vertical one:
			// xDiff 30 starts a drag with yDiff 14, but not with yDiff 16.
			if (xDiff > getTouchSlop() && xDiff * 0.5f > yDiff) {
				Logger.debug(logTag, "Starting drag!");
				setBeingDragged(true);
				b(true);
				setScrollState(1);
				// The last X moves one slop toward the finger, so scrolling starts from the slop
				// boundary instead of jumping: lastMotionX 100, slop 16, dx > 0 gives 116.
				setLastMotionX(dx > 0 ? lastMotionX + getTouchSlop() : lastMotionX - getTouchSlop());
				setLastMotionY(y);
				setScrollingCacheEnabled(true);
			} else if (yDiff > getTouchSlop()) {
				// The finger has moved enough in the vertical
				// direction to be counted as a drag... abort
				// any attempt to drag horizontally, to work correctly
				// with children that have scrolling containers.
				Logger.debug(logTag, "Starting unable to drag!");
				setUnbleToDrag(true);
			}
			if (s()) {
				// Scroll to follow the motion event
				if (b(x)) {
					ViewCompat.postInvalidateOnAnimation(this);
				}
			}
			break;

		case MotionEvent.ACTION_DOWN:
			/*
			 * Remember location of down touch. ACTION_DOWN always refers to pointer index 0.
			 */
			c(e);
			setActivePointerId(MotionEventCompat.getPointerId(e, 0));
			setUnbleToDrag(false);
			final android.b.b_2 scroller = getScroller();
			scroller.f();
			if (u() && Math.abs(scroller.e() - scroller.b()) > getCloseEnough()) {
				// Let the user 'catch' the pager as it animates.
				scroller.g();
				d();
				setBeingDragged(true);
				b(true);
				setScrollState(1);
			} else {
				a(false);
				setBeingDragged(false);
			}

			Logger.debug(logTag, "Down at " + getLastMotionX() + "," + getLastMotionY() + " mIsBeingDragged=" + s() + "mIsUnableToDrag="
					+ t());
			break;

		case MotionEventCompat.ACTION_POINTER_UP:
			a(e);
			break;
		}

		b(e);

		// The only time we want to intercept motion events is if we are in the
		// drag mode.
		return s();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		if (a.shouldIgnore(e)) {
			// Touch handling is blocked by the controller.
			return false;
		}
		
		if (h()) {
			// A fake drag is in progress already. Ignore this real one
			// but still eat the touch events.
			return true;
		}
		
		if (e.getAction() == 0 && e.getEdgeFlags() != 0) {
			// Don't handle edge touches immediately -- they may actually belong
			// to one
			// of our descendants.
			return false;
		}
		
		if (w()) {
			return false;
		}

		b(e);
		boolean needsInvalidate = false;
		final int action = e.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			handleTouchDown(e);
			break;

		case MotionEvent.ACTION_MOVE:
			if (!s()) {
				final int pointerIndex = MotionEventCompat.findPointerIndex(e, getActivePointerId());
				final float x = MotionEventCompat.getX(e, pointerIndex);
				float lastMotionX = getLastMotionX();
				final float xDiff = Math.abs(x - lastMotionX);
				float lastMotionY = getLastMotionY();
				final float y = MotionEventCompat.getY(e, pointerIndex);
				final float yDiff = Math.abs(y - lastMotionY);

				Logger.debug(logTag, "Moved x to " + x + "," + y + " diff=" + xDiff + "," + yDiff);

				// Unlike the intercept path, xDiff only has to beat yDiff, and yDiff is measured
				// from the last Y, not the initial Y.
				if (xDiff > getTouchSlop() && xDiff > yDiff) {
					Logger.debug(logTag, "Starting drag!");
					setBeingDragged(true);
					b(true);
					float initialMotionX = getInitialMotionX();
					// The anchor is the initial X plus or minus slop, so later moves scroll only
					// by distance past the slop.
					setLastMotionX(x - initialMotionX > 0 ? initialMotionX + getTouchSlop() : initialMotionX - getTouchSlop());
					setLastMotionY(y);
					setScrollState(1);
					setScrollingCacheEnabled(true);

					// Disallow Parent Intercept, just in case
					final ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
			}
			// Not else! Note that mIsBeingDragged can be set above.
			if (s()) {
				// Scroll to follow the motion event
				final int activePointerIndex = MotionEventCompat.findPointerIndex(e, getActivePointerId());
				final float x = MotionEventCompat.getX(e, activePointerIndex);
				needsInvalidate |= b(x);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (s()) {
				// finishTouchDrag may overwrite the flag it is given.
				needsInvalidate |= finishTouchDrag(e, needsInvalidate);
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			if (s()) {
				needsInvalidate |= endDragAtCurrentItem();
			}
			break;

		case MotionEventCompat.ACTION_POINTER_DOWN: {
			handlePointerDown(e);
			break;
		}
		case MotionEventCompat.ACTION_POINTER_UP:
			handlePointerUp(e);
			break;
		}

		if (needsInvalidate) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
		return true;
	}

	@Override
	protected android.b.b_2 a(Context context, Interpolator interpolator) {
		return new android.b.c(context, interpolator);
	}

	@Override
	protected TouchController b() {
		return new DefaultTouchController();
	}
	
	@Override
	protected b_2 e() {
		return infoForScrollX(getScrollX());
    }
	
	@Override
	protected int d(int targetX) {
		// The page under the target X is passed on before the target is clamped.
		int currentPage = infoForScrollX(targetX).a();
		a(currentPage);
		return clampTargetX(targetX);
    }
	
	/**
	 * Clamps to the first and last offsets, in pixels. Otherwise, while m() holds, it may redirect
	 * the scroller to the nearer edge of the item it is inside.
	 */
	private int clampTargetX(int targetX) {
		final int width = getClientWidth();
		final int firstOffsetPixels = (int) (getFirstOffset() * width);
		final int lastOffsetPixels = (int) (getLastOffset() * width);

		if (targetX < firstOffsetPixels) {
			p();
			e(firstOffsetPixels);
			targetX = firstOffsetPixels;

		} else if (targetX > lastOffsetPixels) {
			q();
			e(lastOffsetPixels);
			targetX = lastOffsetPixels;

		} else if (m()) {
			final android.b.b_2 scroller = getScroller();
			final int scrollerX = scroller.e();

			final AndroidViewPager.b_2 scrollerItem = infoForScrollX(scrollerX);
			final int scrollerItemWidth = (int) (scrollerItem.b() * width);
			final int scrollerItemOffsetWidth = (int) (scrollerItem.c() * width);
			// A scroller exactly on an item edge is left alone.
			if (scrollerX > scrollerItemOffsetWidth && scrollerX < scrollerItemOffsetWidth + scrollerItemWidth) {
				final int scrollerItemCenterX;
				// Past half the item the right edge is chosen: offset 1000, width 1000, scrollerX
				// 1600 gives 2000, and 1400 gives 1000.
				if (scrollerX - scrollerItemOffsetWidth > scrollerItemWidth / 2) {
					scrollerItemCenterX = scrollerItemOffsetWidth + scrollerItemWidth;
				} else {
					scrollerItemCenterX = scrollerItemOffsetWidth;
				}

				if (o()) {
					if (scrollerX > scrollerItemCenterX) {
						if (targetX > scrollerItemCenterX) {
							animateScrollTo(scroller, targetX, scrollerItemCenterX, scrollerX - scrollerItemCenterX);
						}
					} else if (targetX > scrollerItemCenterX - scrollerItemWidth) {
						settleScrollTo(scroller, scrollerItemCenterX);
					}
				} else if (n()) {
					if (scrollerX < scrollerItemCenterX) {
						if (targetX < scrollerItemCenterX) {
							animateScrollTo(scroller, targetX, scrollerItemCenterX, scrollerItemCenterX - scrollerX);
						}
					} else if (targetX < scrollerItemCenterX + scrollerItemWidth) {
						settleScrollTo(scroller, scrollerItemCenterX);
					}
				}
			}
		}
		return targetX;
	}

	private boolean finishTouchDrag(MotionEvent e, boolean needsInvalidate) {
		final VelocityTracker velocityTracker = getVelocityTracker();
		// 1000 gives pixels per second, capped at the max velocity.
		velocityTracker.computeCurrentVelocity(1000, getMaxVelocity());
		final int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, getActivePointerId());
		final int width = getClientWidth();
		final int scrollX = getScrollX();

		final b_2 ii = e();
		final int currentPage = ii.a();
		// Fraction scrolled into the current item: width 1000, scrollX 1500, item offset 1.0, item
		// width 1.0 gives 0.5.
		final float pageOffset = ((float) scrollX / width - ii.c()) / ii.b();
		final int activePointerIndex = MotionEventCompat.findPointerIndex(e, getActivePointerId());
		final float x = MotionEventCompat.getX(e, activePointerIndex);
		final int totalDeltaX = (int) (x - getInitialMotionX());

		// Above the minimum velocity the pager flings freely. Below it, the next page comes from
		// offset, velocity and total drag distance.
		if (Math.abs(initialVelocity) > getMinVelocity()) {
			startFling(initialVelocity);

			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			final int nextPage = a(currentPage, pageOffset, initialVelocity, totalDeltaX);
			a(nextPage, true, true, initialVelocity);

			needsInvalidate = x();
		}
		v();
        i();
		return needsInvalidate;
	}

	private boolean endDragAtCurrentItem() {
		// A cancelled drag settles back on the current item.
		a(getCurItemIndex(), true, 0, false);
		v();
        i();
		return x();
	}

	private void handlePointerUp(final MotionEvent e) {
		a(e);
		// The last X is re-read from whichever pointer is now active, so the next move does not
		// jump.
		setLastMotionX(MotionEventCompat.getX(e, MotionEventCompat.findPointerIndex(e, getActivePointerId())));
	}

	private void handlePointerDown(final MotionEvent e) {
		final int index = MotionEventCompat.getActionIndex(e);
		final float x = MotionEventCompat.getX(e, index);
		// The new pointer takes over the drag from its own position, so the page does not jump.
		setLastMotionX(x);
		setActivePointerId(MotionEventCompat.getPointerId(e, index));
	}

	private void handleTouchDown(final MotionEvent e) {
		/*
		 * If being flinged and user touches, stop the fling.
		 */
		final android.b.b_2 scroller = getScroller();
		scroller.g();
		d();

		// Remember where the motion event started
		c(e);
		setActivePointerId(MotionEventCompat.getPointerId(e, 0));
	}

	private void animateScrollTo(final android.b.b_2 scroller, final int targetX, final int scrollerItemCenterX, final int delta) {
		l();
		scroller.a(targetX, scrollerItemCenterX, delta);
	}

	private void settleScrollTo(final android.b.b_2 scroller, final int scrollerItemCenterX) {
		l();
		scroller.a(scrollerItemCenterX);
	}

	private AndroidViewPager.b_2 infoForScrollX(int scrollX) {
		final float offset = f(scrollX);
		final float marginOffset = getMarginOffset();
		b_2 lastItem = null;
		final int size = getItemListSize();
		float lastConsumed = 0.f;
		float offsetAcc = 0.f;
		int lastPos = -1;
		boolean first = true;
		int i = 0;
		b_2 ii;
		while (i < size) {
			// The item list can skip positions. A temporary item then fills the gap just after the
			// previous item plus margin, and i-- makes the next pass revisit the real item at this
			// index.
			ii = g(i);

			if (!first && ii.a() != lastPos + 1) {
				// Fill the gap with a temporary item for the missing position
				ii = getTempItem();
				ii.b(lastConsumed + offsetAcc + marginOffset);
				ii.a(lastPos + 1);
				ii.a(getAdapter().getPageWidth(ii.a()));
				i--;
			}

			offsetAcc = ii.c();
			final float endOffset = ii.b() + offsetAcc + marginOffset;

			// Once an item starts beyond the offset, the previous item is the answer.
			if (!first && !(offset >= offsetAcc)) {
				break;
			}
			// The last item is returned even when the offset lies past its end.
			if (offset < endOffset || i == size - 1) {
				return ii;
			}

			lastPos = ii.a();
			lastConsumed = ii.b();
			i++;
			first = false;
			lastItem = ii;
		}
		// This is null when the item list is empty.
		return lastItem;
	}

	/**
	 * Starts a fling with the given initial velocity.
	 */
	private void startFling(final int initialVelocity) {
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		// Velocity is negated because a rightward finger must lower scrollX. X is unbounded and Y
		// is pinned to scrollY, so the fling is horizontal only.
		getScroller().a(scrollX, scrollY, -initialVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, scrollY, scrollY);
		setFlingingDirectionByVelocity(initialVelocity);
		setScrollState(2);
	}

}
