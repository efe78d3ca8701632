/*
 * A SafeViewPager that forwards its view work (touch, keys, drawing, focus, children, layout
 * params and saved state) to a separate VelocityViewPager delegate. Most overrides call the
 * matching delegate method directly. The ones that change the adapter, the offscreen limit or the
 * page margin, or that move or end a fake drag, edit the delegate's fields through an
 * AndroidViewPager reference. Fake dragging goes in order: e() forwards to
 * delegate.beginFakeDrag(), a(float) shifts the delegate's scroll and f() settles on a page. The
 * last two throw IllegalStateException unless the delegate's fakeDragging flag is set.
 */
package com.norbevia.android.common.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ba;
import android.support.v4.view.bj;
import android.support.v4.view.cv;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.viewpager.AndroidViewPager;
import android.viewpager.ItemInfo;
import android.viewpager.PageChangeListener;
import android.viewpager.PagerObserver;

import java.util.ArrayList;

public class KineticScrollViewPager extends SafeViewPager {

    /**
     * Every forwarded call and every field edited below belongs to this delegate, not to the
     * superclass's own pager state.
     */
    private VelocityViewPager delegate;

    public KineticScrollViewPager(final Context theContext, VelocityViewPager theDelegate) {
        super(theContext);
        this.delegate = theDelegate;
    }

    @Override
    public final boolean d(final int keyCode) {
        return delegate.arrowScroll(keyCode);
    }

    @Override
    public final boolean e() {
        return delegate.beginFakeDrag();
    }

    @Override
    public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
        delegate.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void addTouchables(final ArrayList<View> views) {
        delegate.addTouchables(views);
    }

    @Override
    public void addView(final View arg0, final int arg1, final android.view.ViewGroup.LayoutParams arg2) {
        delegate.addView(arg0, arg1, arg2);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean canScrollHorizontally(final int direction) {
        return delegate.canScrollHorizontally(direction);
    }

    @Override
    public void computeScroll() {
        delegate.computeScroll();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public void draw(final Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public final void f() {
        // Typed as AndroidViewPager so its fakeDragging, velocityTracker, item and motion fields
        // can be read and written directly.
        AndroidViewPager pager = this.delegate;
        if (!pager.fakeDragging) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        }
        VelocityTracker velocityTracker = pager.velocityTracker;
        // A unit of 1000 gives the velocity per second, capped at the delegate's maximumVelocity.
        velocityTracker.computeCurrentVelocity(1000, pager.maximumVelocity);
        int initialVelocity = (int) bj.a(velocityTracker, pager.activePointerId);
        pager.populatePending = true;
        int width = pager.getClientWidth();
        int scrollX = pager.getScrollX();
        // The fraction passed on below is how far the scroll has moved into this page: with width
        // 1000, scrollX 1300, offset 1.0 and widthFactor 1.0 it is 0.3; the drag distance is
        // lastMotionX minus initialMotionX.
        ItemInfo info = pager.getCurrentScrollItemInfo();
        // settle on the page the drag velocity and distance point to
        pager.setCurrentItemInternal(pager.determineTargetPage(info.position,
                ((float) scrollX / width - info.offset) / info.widthFactor, initialVelocity,
                (int) (pager.lastMotionX - pager.initialMotionX)), true, true, initialVelocity);
        // endDrag runs only after the target page is chosen from the motion fields, and
        // fakeDragging is cleared last, so a second call to f() throws.
        pager.endDrag();
        pager.fakeDragging = false;
    }

    @Override
    public final boolean a(final KeyEvent event) {
        return delegate.executeKeyEvent(event);
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return delegate.generateLayoutParams(attrs);
    }

    @Override
    public final ba a() {
        return delegate.adapter;
    }

    @Override
    public final int b() {
        return delegate.currentItem;
    }

    @Override
    public final boolean g() {
        return delegate.fakeDragging;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        delegate.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return delegate.onSaveInstanceState();
    }

    @Override
    public void removeView(final View arg0) {
        delegate.removeView(arg0);
    }

    @Override
    public final void a(final ba adapter) {
        AndroidViewPager pager = this.delegate;
        // Before switching, the old adapter's observer is unregistered. Each tracked item's
        // position and object are passed to the old adapter, the item list is cleared, and every
        // non-decor child is removed; decor views stay.
        if (pager.adapter != null) {
            // release the pages of the old adapter
            pager.adapter.b(pager.observer);
            for (int i = 0; i < pager.items.size(); i++) {
                ItemInfo info = pager.items.get(i);
                pager.adapter.a(pager, info.position, info.object);
            }
            pager.adapter.a();
            pager.items.clear();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (!((AndroidViewPager.LayoutParams) pager.getChildAt(i).getLayoutParams()).isDecor) {
                    pager.removeViewAt(i);
                    // i is decremented because removeViewAt shifts the next child down into index
                    // i.
                    i--;
                }
            }
            pager.currentItem = 0;
            pager.scrollTo(0, 0);
        }
        pager.adapter = adapter;
        // A null adapter leaves expectedAdapterCount at 0; a new adapter sets it from adapter.b()
        // below.
        pager.expectedAdapterCount = 0;
        if (pager.adapter != null) {
            if (pager.observer == null) {
                pager.observer = new PagerObserver(pager);
            }
            pager.adapter.a(pager.observer);
            pager.populatePending = false;
            boolean wasFirstLayout = pager.firstLayout;
            pager.firstLayout = true;
            pager.expectedAdapterCount = pager.adapter.b();
            // A position restored from saved state takes priority and is applied once, after which
            // the restored fields are cleared. Otherwise a pager that had already been laid out
            // populates now, and one still awaiting its first layout only requests a layout.
            if (pager.restoredCurItem >= 0) {
                pager.setCurrentItemInternal(pager.restoredCurItem, false, true);
                pager.restoredCurItem = -1;
                pager.restoredAdapterState = null;
                pager.restoredClassLoader = null;
            } else if (!wasFirstLayout) {
                pager.populate();
            } else {
                pager.requestLayout();
            }
        }
    }

    @Override
    public final void a(final int item, final boolean smoothScroll) {
        delegate.setCurrentItem(item, smoothScroll);
    }

    @Override
    public final void a(final int item) {
        delegate.setCurrentItem(item);
    }

    @Override
    public final void b(int limit) {
        AndroidViewPager pager = this.delegate;
        // Limits below 1 become 1: b(0) logs a warning and uses 1. populate runs only when the
        // stored limit actually changes.
        if (limit <= 0) {
            Log.w("ForkedViewPager", "Requested offscreen page limit " + limit + " too small; defaulting to 1");
            limit = 1;
        }
        if (limit != pager.offscreenPageLimit) {
            pager.offscreenPageLimit = limit;
            pager.populate();
        }
    }

    @Override
    public final void a(final cv listener) {
        // listener must also be a PageChangeListener; any other cv fails here with a
        // ClassCastException.
        delegate.onPageChangeListener = (PageChangeListener) listener;
    }

    @Override
    public final void c(final int margin) {
        AndroidViewPager pager = this.delegate;
        int oldMargin = pager.pageMargin;
        pager.pageMargin = margin;
        int width = pager.getWidth();
        // The width is passed as both old and new width because only the margin changed.
        pager.recomputeScrollPosition(width, width, margin, oldMargin);
        pager.requestLayout();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return delegate.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return delegate.onInterceptTouchEvent(event);
    }

    @Override
    public final void a(final float xOffset) {
        AndroidViewPager pager = this.delegate;
        if (!pager.fakeDragging) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        }
        // lastMotionX moves with the offset while scrollX moves the opposite way, so a positive
        // xOffset drags the content right and lowers scrollX.
        pager.lastMotionX += xOffset;
        float scrollX = pager.getScrollX() - xOffset;
        int width = pager.getClientWidth();
        // The bounds default to firstOffset and lastOffset times the width; when the first or last
        // laid-out item is not the adapter's end, the bound becomes that item's offset instead,
        // e.g. width 1000 and a first item at position 2 with offset 2.0 give leftBound 2000.
        float leftBound = width * pager.firstOffset;
        float rightBound = width * pager.lastOffset;
        ItemInfo firstItem = pager.items.get(0);
        ItemInfo lastItem = pager.items.get(pager.items.size() - 1);
        if (firstItem.position != 0) {
            leftBound = firstItem.offset * width;
        }
        if (lastItem.position != pager.adapter.b() - 1) {
            rightBound = lastItem.offset * width;
        }
        // keep the scroll position within the laid out pages
        if (scrollX < leftBound) {
            scrollX = leftBound;
        } else if (scrollX > rightBound) {
            scrollX = rightBound;
        }
        // The fraction dropped by the int cast is added to lastMotionX, so it carries into the
        // next drag step: scrollX 1234.6 scrolls to 1234 and adds 0.6.
        pager.lastMotionX += scrollX - (int) scrollX;
        pager.scrollTo((int) scrollX, pager.getScrollY());
        pager.notifyScrolled();
        long uptimeMillis = SystemClock.uptimeMillis();
        // A synthetic ACTION_MOVE at lastMotionX, timed from fakeDragBeginTime, feeds the velocity
        // tracker that f() reads; the event is recycled right after use.
        MotionEvent event = MotionEvent.obtain(pager.fakeDragBeginTime, uptimeMillis, MotionEvent.ACTION_MOVE,
                pager.lastMotionX, 0.0F, 0);
        pager.velocityTracker.addMovement(event);
        event.recycle();
    }
}
