package com.norbevia.android.modules.common.widget.calendarv2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

/**
 * The calendar's {@link SafeViewPager}; page indices are passed through unchanged.
 */
public class CalendarSafeViewPager extends SafeViewPager {

    /**
     * Instantiates the view.
     */
    public CalendarSafeViewPager(Context context) {
        super(context);
    }
  
    /**
     * Instantiates the view.
     */
    public CalendarSafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);        
    }

    @Override
    public int reverseIndex(int position) {
        // Identity mapping, so the pager shows pages in the adapter's own order.
        return position;
    }
}
