package com.norbevia.android.common.widget.pageindicator.line;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <p>Line page indicator which is able to indicate a number of views other than ViewPager default view count.</p>
 * <p> - pageCount = number of views that will be indicated; positions reported to the listener are taken modulo pageCount</p>
 */
public class FixedSizedLinePageIndicator extends LinePageIndicator {

    /**
     * Must be set to a positive value with setPageCount before any page event or getCurrentItem
     * call, because every position is reduced with "% pageCount" and an int modulo by 0 throws
     * ArithmeticException.
     */
    private int pageCount;

    public FixedSizedLinePageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedSizedLinePageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSizedLinePageIndicator(final Context context) {
        super(context);
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

        if(listener != null) {
            // Positions wrap onto the indicated pages, e.g. with pageCount 3 pager position 7 is
            // reported as 1.
            listener.onPageScrolled(position % pageCount, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(final int position) {

        // The raw pager position is stored, and no CHP tracking event is sent here, unlike the
        // parent.
        currentPage = position;

        invalidate();

        if(listener != null) {
            listener.onPageSelected(position % pageCount);
        }

    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    public final void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public final int getCurrentItem() {
        return super.getCurrentItem() % pageCount;
    }

}
