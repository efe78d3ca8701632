package com.norbevia.android.common.widget.pageindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator that follows a pager's page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
