package com.norbevia.android.presentation.common.widget.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.util.AppSchedulers;

import timber.log.Timber;

public class SafeViewPager extends ViewPager {

    private TouchInterceptHelper touchHelper = new TouchInterceptHelper();

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper.attach(this);
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        super.setCurrentItem(toLogicalPosition(item), smoothScroll);
    }

    /**
     * Mirrors positions in right-to-left layouts: with 5 pages, 1 maps to 3. The mapping undoes
     * itself. Without an adapter there is nothing to mirror, and the position is kept.
     */
    protected int toLogicalPosition(final int position) {
        return AppSchedulers.isRightToLeft() && getAdapter() != null ? (getAdapter().getCount() - position - 1) : position;
    }

    // For TabLayout: sets the item without mirroring the position for right-to-left layouts.
    public void setCurrentItemUnmirrored(final int item, final boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }

    public int getCurrentItem() {
        return toLogicalPosition(super.getCurrentItem());
    }

    // For TabLayout: returns the item without mirroring the position for right-to-left layouts.
    public int getCurrentItemTabLayout() {
        return super.getCurrentItem();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Events the helper intercepts, and events whose handling throws IllegalArgumentException,
        // are reported as not handled.
        boolean intercepted = touchHelper.intercepts(event);
        boolean result = false;
        if (!intercepted) {
            try {
                result = super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "IllegalArgumentException catched");
            }
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ViewPager.SavedState)) {
            // A state that is not a ViewPager.SavedState is swapped for EMPTY_STATE so the base
            // View accepts it. Nothing is restored then.
            super.onRestoreInstanceState(View.BaseSavedState.EMPTY_STATE);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean intercepted = touchHelper.intercepts(event);
        boolean result = false;
        if (!intercepted) {
            try {
                result = super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                Timber.e(e, "IllegalArgumentException catched");
            }
        }
        return result;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Goes through the mirroring path, so in right-to-left layouts with 5 pages this shows
        // physical page 4. A null adapter leaves nothing to position.
        if (adapter != null) {
            setCurrentItem(0);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Mirrored and never smooth scrolled.
        setCurrentItem(item, false);
    }

    // For TabLayout: sets the item without mirroring the position for right-to-left layouts.
    public void setCurrentItemTabLayout(final int item) {
        setCurrentItemUnmirrored(item, false);
    }
}
