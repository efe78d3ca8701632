/*
 * Horizontal strip of forecast item views that pages one item at a time. setForecasts replaces the
 * content with a single horizontal row, then attaches a touch listener and a fling detector. A
 * fling moves one page forward or back. A release or cancel snaps to the nearest page. Both report
 * to the tracker, which must be set before the user touches the strip. The current page and page
 * width are recomputed on each gesture from the first item's measured width.
 */
package com.norbevia.android.presentation.trips.details.cards.destination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;

import java.util.ArrayList;

import timber.log.Timber;

public class WeatherHorizontalScrollView extends HorizontalScrollView {
    private GestureDetector gestureDetector;
    /**
     * Recomputed on every gesture from the scroll position, not tracked across gestures.
     */
    private int currentPage;
    /**
     * Taken from the first item's measured width, so all items are treated as one width.
     */
    private int pageWidth;
    /**
     * Holds the caller's list by reference; the first item's width and the item count drive
     * paging.
     */
    private ArrayList<WeatherForecastItemView> forecastViews;
    private DestinationOmnitureTracker omnitureTracker;


    public WeatherHorizontalScrollView(Context context) {
        super(context);
        // Enabled in every constructor, so scrollToPage animates instead of jumping.
        this.setSmoothScrollingEnabled(true);
    }

    public WeatherHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSmoothScrollingEnabled(true);
    }

    public WeatherHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSmoothScrollingEnabled(true);
    }

    public void setOmnitureTracker(DestinationOmnitureTracker tracker) {
        this.omnitureTracker = tracker;
    }

    public void setForecasts(ArrayList<WeatherForecastItemView> forecasts) {
        // A HorizontalScrollView takes one direct child, so the items go into a fresh horizontal
        // LinearLayout that replaces the old content.
        this.removeAllViews();
        LinearLayout view = new LinearLayout(this.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(view);

        forecastViews = forecasts;
        for (int i = 0; i < forecastViews.size(); i++) {
            view.addView(forecastViews.get(i));
        }
        // Touch handling starts only here, so touches before the first setForecasts are left to
        // the default scrolling.
        attachTouchListener();
        this.gestureDetector = new GestureDetector(this.getContext(), new FlingListener());
    }

    private void attachTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A detected fling consumes the event, so the release is not also snapped.
                if (gestureDetector.onTouchEvent(event)) {
                    omnitureTracker.trackForecastScroll();
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // snap to the page nearest to the current scroll position
                    int scrollX = getScrollX();
                    pageWidth = forecastViews.get(0).getMeasuredWidth();
                    // Rounds to the nearest page. Example: pageWidth 300 and scrollX 420 give (420
                    // + 150) / 300 = 1, so the strip settles at 300.
                    currentPage = (scrollX + pageWidth / 2) / pageWidth;
                    boolean scrolledToPage = scrollToPage(currentPage);
                    omnitureTracker.trackForecastScroll();
                    return scrolledToPage;
                }
                // Other events fall through to the default HorizontalScrollView scrolling.
                return false;
            }
        });
    }

    private boolean scrollToPage(int page) {
        // Page index times page width gives the left edge of that page.
        this.smoothScrollTo(page * pageWidth, 0);
        return true;
    }

    // nested classes

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean flinged = false;
            try {
                pageWidth = forecastViews.get(0).getMeasuredWidth();
                // Same nearest-page rounding as on release, then moved by one page.
                currentPage = (getScrollX() + pageWidth / 2) / pageWidth;
                if (isFlingForward(e1, e2, velocityX)) {
                    // Clamped to the last item. With 5 items and page 4, the strip stays on 4.
                    currentPage = currentPage < forecastViews.size() - 1 ? currentPage + 1 : forecastViews.size() - 1;
                    flinged = scrollToPage(currentPage);
                } else if (isFlingBack(e1, e2, velocityX)) {
                    // Clamped at the first page, index 0.
                    currentPage = currentPage > 0 ? currentPage - 1 : 0;
                    flinged = scrollToPage(currentPage);
                }
            } catch (Exception e) {
                Timber.d("Non detect Fling event:" + e.getMessage());
            }
            return flinged;
        }

        private boolean isFlingBack(MotionEvent e1, MotionEvent e2, float velocityX) {
            // Back means the finger moved right by more than 0x1e pixels and horizontal speed
            // exceeds 182 pixels per second in either direction.
            return (e2.getX() - e1.getX() > 0x1e) && (Math.abs(velocityX) > 182.0f);
        }

        private boolean isFlingForward(MotionEvent e1, MotionEvent e2, float velocityX) {
            // Forward is the mirror image: the finger moves left by the same distance with the
            // same speed threshold.
            return (e1.getX() - e2.getX() > 0x1e) && (Math.abs(velocityX) > 182.0f);
        }


    }
}
