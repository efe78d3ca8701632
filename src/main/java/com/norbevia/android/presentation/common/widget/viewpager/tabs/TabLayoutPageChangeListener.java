package com.norbevia.android.presentation.common.widget.viewpager.tabs;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a tab strip on the pager's page: a swipe moves the tab indicator and selects the page's
 * tab. A page that the adapter or the strip does not hold selects no tab.
 */
public class TabLayoutPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

    private final TabLayout tabLayout;
    private final PagerAdapter adapter;

    public TabLayoutPageChangeListener(TabLayout tabLayout, PagerAdapter adapter) {
        super(tabLayout);
        this.tabLayout = tabLayout;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < adapter.getCount() && position < tabLayout.getTabCount()) {
            super.onPageSelected(position);
        }
    }
}
