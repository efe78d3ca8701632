package com.norbevia.android.common.widget.pageindicator.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.common.widget.SafeViewPager;
import com.norbevia.android.common.widget.pageindicator.PageIndicator;

/**
 * Base of the drawn page indicators: the pager it follows, the outside listener that page changes
 * are passed on to, the current page and the paging touch slop that subclasses read.
 */
public abstract class CommonPageIndicator extends View implements PageIndicator {

    protected SafeViewPager viewPager;

    /**
     * Told of the pager's page changes after the indicator; null for none.
     */
    public ViewPager.OnPageChangeListener listener;

    protected int currentPage;

    protected int touchSlop;

    public CommonPageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The number of pages: the pager's adapter's count, 0 without a pager.
     */
    public int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    public int getCurrentItem() {
        return currentPage;
    }

    /**
     * Moves the pager to the item and marks it as the current page.
     */
    public void setCurrentItem(final int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }
}
