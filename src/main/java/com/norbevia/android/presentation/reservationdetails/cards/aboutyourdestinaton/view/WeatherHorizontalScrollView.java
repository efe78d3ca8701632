/*
 * Horizontal scroller that pages through a list of forecast item views one item width at a time.
 * setForecastLayoutItems puts the items in a single horizontal row and only then installs the
 * touch listener and gesture detector, so paging starts after that call. A fast fling moves one
 * page, and otherwise releasing the finger snaps to the nearest page. Every handled touch calls
 * the reporter, so setReporter must be called before the user touches the view.
 */
package com.norbevia.android.presentation.reservationdetails.cards.aboutyourdestinaton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.norbevia.android.logic.tracking.reporter.ReservationRepository;

import java.util.List;

import timber.log.Timber;

public class WeatherHorizontalScrollView extends HorizontalScrollView {

    /**
     * pageWidth and currentPage are shared by the fling and release handling; currentPage is the
     * index of the item scrolled to the left edge.
     */
    private int pageWidth;
    private int currentPage;
    private List<WeatherForecastItemView> forecastItems;


    private GestureDetector gestureDetector;
    private ReservationRepository reporter;

    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 30;
        private static final int SWIPE_THRESHOLD_VELOCITY = 182;

        /**
         * Forward means the finger moved right by more than 30 pixels at more than 182 pixels per
         * second, which shows earlier items; backward is the mirror case.
         */
        private boolean isSwipeForward(MotionEvent e1, MotionEvent e2, float velocityX) {
            return e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY;
        }

        private boolean isSwipeBackward(MotionEvent e1, MotionEvent e2, float velocityX) {
            return e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (isSwipeBackward(e1, e2, velocityX)) {
                    // A backward swipe advances one page, clamped to the last item; a forward
                    // swipe goes back one page, clamped to zero.
                    currentPage = currentPage < forecastItems.size() - 1 ? currentPage + 1 : forecastItems.size() - 1;
                    return scrollToPage(currentPage);
                } else if (isSwipeForward(e1, e2, velocityX)) {
                    currentPage = currentPage > 0 ? currentPage - 1 : 0;
                    return scrollToPage(currentPage);
                }
            } catch (Exception e) {
                Timber.d("Non detect Fling event:" + e.getMessage());
            }
            return false;
        }
    }

    public WeatherHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    /**
     * pageWidth is taken from the first item's measured width before each scroll.
     */
    private boolean scrollToPage(int page) {
        pageWidth = forecastItems.get(0).getMeasuredWidth();
        this.smoothScrollTo(page * pageWidth, 0);
        return true;
    }

    private void setupTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The detector returns true when onFling handled a swipe, and the event is then
                // consumed.
                if (gestureDetector.onTouchEvent(event)) {
                    reporter.reportForecastScrolled();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    int scrollX = v.getScrollX();
                    pageWidth = forecastItems.get(0).getMeasuredWidth();
                    // Rounds to the nearest page: with pageWidth 300, scrollX 460 gives
                    // (460+150)/300 = 2, and scrollX 440 gives 1.
                    currentPage = (scrollX + (pageWidth / 2)) / pageWidth;
                    boolean shouldScroll = scrollToPage(currentPage);
                    reporter.reportForecastScrolled();
                    return shouldScroll;
                }
                // Returning false lets HorizontalScrollView handle move events and scroll
                // normally.
                return false;

            }
        });
    }

    private void setupGestures() {
        setupTouchListener();
        gestureDetector = new GestureDetector(getContext(), new SwipeListener());
    }

    public void setForecastLayoutItems(List<WeatherForecastItemView> forecastLayoutItems) {
        // Any earlier row is removed, so repeated calls replace the items rather than adding to
        // them.
        removeAllViews();
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(linearLayout);

        this.forecastItems = forecastLayoutItems;
        for (int i = 0; i < forecastItems.size(); i++) {
            linearLayout.addView(forecastItems.get(i));
        }

        this.setupGestures();
    }

    public void setReporter(ReservationRepository reporter) {
        this.reporter = reporter;
    }

    public WeatherHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSmoothScrollingEnabled(true);
    }
}
