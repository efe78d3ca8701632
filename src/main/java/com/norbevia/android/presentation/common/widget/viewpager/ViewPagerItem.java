package com.norbevia.android.presentation.common.widget.viewpager;

/**
 * A page of a screen's pages, one to a tab.
 */
public interface ViewPagerItem {
}
