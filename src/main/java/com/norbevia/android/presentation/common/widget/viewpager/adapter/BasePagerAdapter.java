package com.norbevia.android.presentation.common.widget.viewpager.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A gallery's pages: how many are in sight at once, and which picture a page shows.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract int getVisiblePageCount();

    public abstract int getImageIndex(int position);
}
