/*
 * Extends a pager so that a release faster than z flings the content freely instead of going
 * straight to a page, and the scroll-clamping override then steers the running scroller to stop on
 * a page edge. onInterceptTouchEvent decides whether a gesture belongs to the pager or to a
 * scrollable child. onTouchEvent drives the drag and the release. e(int) clamps a scroll position
 * to the pager bounds and, once a fling direction is stored in C, retargets the scroller.
 * infoForPosition maps any scroll position to page geometry, and g() uses it to report the current
 * item.
 */
package com.norbevia.android.common.widget.viewpager;

import android.b.c;
import android.b.d;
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

public class VelocityViewPager extends AndroidViewPager {
   private static final String TAG = VelocityViewPager.class.getSimpleName();

   public VelocityViewPager(Context _context) {
      super(_context);
   }

   public VelocityViewPager(Context _context, AttributeSet _attrs) {
      super(_context, _attrs);
   }

   /**
    * The result is q_2 as it stands after the event is processed. UP and CANCEL reset the gesture
    * state and return false. Once r is set, later events pass straight through until the next
    * ACTION_DOWN.
    */
   @Override
   public boolean onInterceptTouchEvent(MotionEvent _ev) {
      // This check comes before anything else; when it is true, the event is not intercepted and
      // no field changes.
      if (a.a(_ev)) {
         return false;
      }

      // Masking strips the pointer index bits, so multi-pointer actions such as ACTION_POINTER_UP
      // compare equal to their constants.
      final int action = _ev.getAction() & MotionEvent.ACTION_MASK;

      // decided: the answer is known without looking further at the event
      boolean decided;
      boolean intercept;
      if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
         // The gesture is over, release the drag state
         q_2 = false;
         r = false;
         x = -1;
         if (y != null) {
            // The tracker goes back to the pool, and y is nulled so the recycled object is never
            // touched again.
            y.recycle();
            y = null;
         }
         decided = true;
         intercept = false;
      }
      else if (action != MotionEvent.ACTION_DOWN && q_2) {
         // Already dragging: keep intercepting
         decided = true;
         intercept = true;
      }
      else if (action != MotionEvent.ACTION_DOWN && r) {
         // Already decided to leave this gesture to the children
         decided = true;
         intercept = false;
      }
      else {
         decided = false;
         intercept = false;
      }

      if (decided) {
         return intercept;
      }

      boolean handledByChild = false;
      switch (action) {
         case MotionEvent.ACTION_DOWN: {
            c(_ev);
            x = MotionEventCompat.getPointerId(_ev, 0);
            r = false;

            final c scroller = j;
            scroller.f();
            // Let the user catch the pager while it is still settling
            if (K == 2 && Math.abs(scroller.e() - scroller.b()) > B) {
               // Stopping the scroller and setting q_2 makes this DOWN itself intercepted, so a
               // touch during settling catches the pager where it is instead of reaching a child.
               scroller.g();
               d();
               q_2 = true;
               f();
               a(1);
            }
            else {
               a(false);
               // Otherwise a fresh touch starts undecided, and the MOVE checks below choose the
               // owner.
               q_2 = false;
            }
            new StringBuilder("Down at ").append(t).append(",").append(u)
                  .append(" mIsBeingDragged=").append(q_2).append("mIsUnableToDrag=").append(r);
            break;
         }

         case MotionEvent.ACTION_MOVE: {
            final int activePointerId = x;
            // x is -1 after UP, CANCEL or a release, so with no tracked pointer the move is
            // ignored.
            if (activePointerId != -1) {
               final float lastX = t;
               final float initialY = w;
               final int pointerIndex = MotionEventCompat.findPointerIndex(_ev, activePointerId);
               final float currentX = MotionEventCompat.getX(_ev, pointerIndex);
               final float dx = currentX - lastX;
               final float xDiff = Math.abs(dx);
               final float currentY = MotionEventCompat.getY(_ev, pointerIndex);
               final float yDiff = Math.abs(currentY - initialY);
               new StringBuilder("Moved x to ").append(currentX).append(",").append(currentY).append(" diff=")
                     .append(xDiff).append(",").append(yDiff);

               // A child gets the gesture only for a nonzero dx, when a(lastX, dx) is false and
               // the view walk finds a scrollable target. r then stays set, so later events skip
               // interception.
               if (dx != 0.0F && !a(lastX, dx) && a(this, false, (int)dx, (int)currentX, (int)currentY)) {
                  // Nested view has scrollable area under this point. Let it be handled there.
                  t = currentX;
                  u = currentY;
                  r = true;
                  handledByChild = true;
                  break;
               }

               final float touchSlop = s;
               // A drag starts only when horizontal travel passes the slop and is more than twice
               // the vertical travel; for example, with xDiff 20 and s 8, yDiff must be below 10.
               if (xDiff > touchSlop && 0.5F * xDiff > yDiff) {
                  q_2 = true;
                  f();
                  a(1);
                  // t is shifted by s in the drag direction: with t 100, dx +20 and s 8, t becomes
                  // 108.
                  t = dx > 0.0F ? touchSlop + t : t - touchSlop;
                  u = currentY;
                  b(true);
               }
               else if (yDiff > touchSlop) {
                  // Mostly vertical movement: leave the gesture to the children
                  r = true;
               }
               // Once dragging, a(currentX) gets the current x, and a true result asks for a
               // redraw on the next animation frame.
               if (q_2 && a(currentX)) {
                  ViewCompat.postInvalidateOnAnimation(this);
               }
            }
            break;
         }

         case MotionEvent.ACTION_POINTER_UP:
            a(_ev);
            break;

         default:
            break;
      }

      // This path skips b(_ev), unlike every other path that reaches the end.
      if (handledByChild) {
         return false;
      }

      // b(_ev) runs for each event that was neither settled early nor handed to a child.
      b(_ev);
      return q_2;
   }

   /**
    * Past the early checks every event is consumed. a.a(_ev), an edge DOWN, a null e or an e with
    * no items return false, and D returns true with no processing.
    */
   @Override
   public boolean onTouchEvent(MotionEvent _ev) {
      if (a.a(_ev)) {
         return false;
      }

      if (D) {
         return true;
      }

      // Ignore edge touches and pagers without pages
      if ((_ev.getAction() == MotionEvent.ACTION_DOWN && _ev.getEdgeFlags() != 0) || e == null || e.b() == 0) {
         return false;
      }

      // b(_ev) runs before the switch, so it also sees the event that ends a drag.
      b(_ev);

      boolean needsInvalidate = false;
      switch (_ev.getAction() & MotionEvent.ACTION_MASK) {
         case MotionEvent.ACTION_DOWN:
            // Touch-down stops the scroller at once and tracks pointer 0, so a running fling halts
            // where it is.
            j.g();
            d();
            c(_ev);
            x = MotionEventCompat.getPointerId(_ev, 0);
            break;

         case MotionEvent.ACTION_UP:
            // A release does work here only if a drag was in progress; a tap that never passed the
            // slop changes nothing.
            if (q_2) {
               final VelocityTracker velocityTracker = y;
               // Velocity is computed in pixels per second (units 1000) and capped at A.
               velocityTracker.computeCurrentVelocity(1000, A);
               final int initialVelocity = (int)VelocityTrackerCompat.getXVelocity(velocityTracker, x);
               final int width = b();
               final int scrollX = getScrollX();
               final android.viewpager.b_2 item = g();
               final int currentPage = item.b;
               // This is the fraction into the current item: scrollX 1500, width 1000, item.e 1.0
               // and item.d 1.0 give 0.5.
               final float pageOffset = ((float)scrollX / width - item.e) / item.d;
               // This is the x travel of the active pointer measured from v.
               final int totalDelta = (int)(MotionEventCompat.getX(_ev, MotionEventCompat.findPointerIndex(_ev, x)) - v);

               if (Math.abs(initialVelocity) > z) {
                  // Fast enough: fling freely and remember the direction for settling
                  final int startX = getScrollX();
                  final int scrollY = getScrollY();
                  j.a(startX, scrollY, -initialVelocity, 0, scrollY, scrollY);
                  // C is 1 for a positive velocity and 2 for a negative one. e(int) reads it to
                  // choose how to settle and clears it once it retargets.
                  C = initialVelocity > 0 ? 1 : 2;
                  a(2);
                  ViewCompat.postInvalidateOnAnimation(this);
               }
               else {
                  a(a(currentPage, pageOffset, initialVelocity, totalDelta), true, true, initialVelocity);
                  needsInvalidate = j();
               }
               // x is cleared after the release, so later MOVE events in intercept find no active
               // pointer.
               x = -1;
               i();
            }
            break;

         case MotionEvent.ACTION_MOVE:
            // onTouchEvent can start a drag itself. The test is looser than in intercept: x travel
            // only has to exceed s and the y travel, and it is measured from t and u.
            if (!q_2) {
               final int pointerIndex = MotionEventCompat.findPointerIndex(_ev, x);
               final float currentX = MotionEventCompat.getX(_ev, pointerIndex);
               final float xDiff = Math.abs(currentX - t);
               final float currentY = MotionEventCompat.getY(_ev, pointerIndex);
               final float yDiff = Math.abs(currentY - u);
               new StringBuilder("Moved x to ").append(currentX).append(",").append(currentY).append(" diff=")
                     .append(xDiff).append(",").append(yDiff);

               if (xDiff > s && xDiff > yDiff) {
                  q_2 = true;
                  f();
                  final float initialX = v;
                  // t is set from v, not from the current x: with v 200, s 8 and the finger to the
                  // right of v, t becomes 208.
                  t = currentX - initialX > 0.0F ? initialX + s : initialX - s;
                  u = currentY;
                  a(1);
                  b(true);

                  // Once the drag begins, the parent is asked not to intercept, which keeps the
                  // rest of this gesture in the pager.
                  final ViewParent parent = getParent();
                  if (parent != null) {
                     parent.requestDisallowInterceptTouchEvent(true);
                  }
               }
            }
            if (q_2) {
               // Scroll to follow the motion event
               needsInvalidate |= a(MotionEventCompat.getX(_ev, MotionEventCompat.findPointerIndex(_ev, x)));
            }
            break;

         case MotionEvent.ACTION_CANCEL:
            if (q_2) {
               // A cancelled drag passes f, and a zero where a velocity would go, to a(...), then
               // clears x as the release path does.
               a(f, true, 0, false);
               x = -1;
               i();
               needsInvalidate = j();
            }
            break;

         case MotionEvent.ACTION_POINTER_DOWN: {
            final int actionIndex = MotionEventCompat.getActionIndex(_ev);
            // A new finger becomes the tracked pointer, and t takes its x so that later moves are
            // measured from it.
            t = MotionEventCompat.getX(_ev, actionIndex);
            x = MotionEventCompat.getPointerId(_ev, actionIndex);
            break;
         }

         case MotionEvent.ACTION_POINTER_UP:
            a(_ev);
            // After a(_ev), t is re-read for whichever pointer x now names, so the next move
            // measures from that finger.
            t = MotionEventCompat.getX(_ev, MotionEventCompat.findPointerIndex(_ev, x));
            break;

         default:
            break;
      }

      if (needsInvalidate) {
         ViewCompat.postInvalidateOnAnimation(this);
      }

      return true;
   }

   @Override
   protected final c a(final Context _c, final Interpolator _interpolator) {
      return new d(_c, _interpolator);
   }

   @Override
   protected final SafeTouchHelper a() {
      return new SafeTouchHelperImpl();
   }

   @Override
   protected final android.viewpager.b_2 g() {
      // The item is derived from getScrollX() on each call rather than from a stored index, so it
      // reflects the position at that moment.
      return infoForPosition(getScrollX());
   }

   /*
    * Clamps the scroll position to the pager bounds and, after a fling, lets the scroller stop on a page edge
    */
   @Override
   protected final int e(final int _scrollX) {
      c(infoForPosition(_scrollX).b);

      final int childWidth = b();

      // The bounds are m and n scaled by child width: m 0, n 4 and width 1000 allow positions 0 to
      // 4000.
      final int leftBound = (int)(m * childWidth);
      final int rightBound = (int)(n * childWidth);

      int scrollX = _scrollX;
      if (scrollX < leftBound) {
         // Overscroll mode 2 is View.OVER_SCROLL_NEVER, so F.a(...) is fed the absolute j.d() only
         // when overscroll is allowed.
         if (ViewCompat.getOverScrollMode(this) != 2 && F.a()) {
            F.a((int)Math.abs(j.d()));
         }
         f(leftBound);
         scrollX = leftBound;
      }
      else if (scrollX > rightBound) {
         if (ViewCompat.getOverScrollMode(this) != 2 && G.a()) {
            G.a((int)Math.abs(j.d()));
         }
         f(rightBound);
         scrollX = rightBound;
      }
      else if (C != 0) {
         final c scroller = j;

         final int currentX = scroller.e();

         final android.viewpager.b_2 ii = infoForPosition(currentX);

         final int currentWidth = (int)(ii.d * childWidth);

         final int currentLeft = (int)(ii.e * childWidth);

         // Only positions strictly inside a page are handled; a scroller already on an edge is
         // left alone.
         if (currentX > currentLeft && currentX < currentLeft + currentWidth) {
            // Settle on the nearer edge of the current page
            int targetPage = currentLeft;
            // targetPage holds a pixel position, not an index. With currentLeft 1000, currentWidth
            // 1000 and currentX 1600, 600 > 500, so the target is 2000.
            if (currentX - currentLeft > currentWidth / 2) {
               targetPage += currentWidth;
            }

            // For C 2, if the scroller is past the edge, resetAndStartScroll gets scrollX, the
            // edge and the gap currentX - targetPage as its duration. Otherwise the scroller
            // settles on the edge only while scrollX is within one page width before it.
            if (C == 2) {
               if (currentX > targetPage) {
                  if (scrollX > targetPage) {
                     resetAndStartScroll(scroller, scrollX, targetPage, currentX - targetPage);
                  }
               }
               else if (scrollX > targetPage - currentWidth) {
                  resetAndStartSettle(scroller, targetPage);
               }
            }
            else if (C == 1) {
               // For C 1 the checks mirror those for C 2, with the comparisons reversed and the
               // gap taken as targetPage - currentX.
               if (currentX < targetPage) {
                  if (scrollX < targetPage) {
                     resetAndStartScroll(scroller, scrollX, targetPage, targetPage - currentX);
                  }
               }
               else if (scrollX < targetPage + currentWidth) {
                  resetAndStartSettle(scroller, targetPage);
               }
            }
         }
      }

      return scrollX;
   }

   private void resetAndStartScroll(c scroller, int _dx, int _targetPage, int duration) {
      // C is cleared before restarting, so e(int) retargets at most once per fling.
      C = 0;

      scroller.a(_dx, _targetPage, duration);
   }

   private void resetAndStartSettle(c scroller, int newPage) {
      // This is the same reset as in resetAndStartScroll, so the settle itself is never
      // retargeted.
      C = 0;
      scroller.a(newPage);
   }

   /*
    * Finds the page info under the given scroll position, filling gaps between known pages with the temporary item
    */
   private android.viewpager.b_2 infoForPosition(int _scrollXPx) {
      final int width = b();
      // Positions are in page widths: scrollX 2500 with width 1000 gives 2.5. A zero width maps
      // every position to 0, which avoids dividing by zero.
      final float scrollOffset = width > 0 ? (float)_scrollXPx / width : 0.0F;

      final int clientWidth = b();
      // This is l as a fraction of width, added after each item's right edge.
      final float marginOffset = clientWidth > 0 ? (float)l / clientWidth : 0.0F;

      android.viewpager.b_2 lastItem = null;
      final int itemCount = c.size();
      float lastWidth = 0.0F;
      float offset = 0.0F;
      int lastPosition = -1;
      boolean first = true;

      for (int i = 0; i < itemCount; i++) {
         android.viewpager.b_2 item = c.get(i);

         if (!first && item.b != lastPosition + 1) {
            // A page was skipped: describe it with the temporary item and look at this index again
            item = d;
            // The gap item starts right after the previous item plus margin: offset 1.0, width 1.0
            // and margin 0.1 give 2.1.
            item.e = lastWidth + offset + marginOffset;
            item.b = lastPosition + 1;
            item.d = e.c(item.b);
            // i-- makes the next pass revisit the real item at this index, after the gap item has
            // stood in for the missing position.
            i--;
         }

         offset = item.e;
         final float rightBound = item.d + offset + marginOffset;

         // Past the first item, the loop stops once the position lies left of this item's start,
         // and the previous item is returned.
         if (!first && !(scrollOffset >= offset)) {
            break;
         }
         // The last item catches any position beyond the end.
         if (scrollOffset < rightBound || i == itemCount - 1) {
            return item;
         }

         lastPosition = item.b;
         lastWidth = item.d;
         first = false;
         lastItem = item;
      }

      // With no items the loop never runs and null is returned.
      return lastItem;
   }
}
