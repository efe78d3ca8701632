package com.norbevia.android.presentation.common.gallery.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Listens to the gallery's picture pager and keeps the thumbnail pager on the picture shown.
 */
public class GalleryPagerController extends ViewPager.SimpleOnPageChangeListener {

    private final ViewPager thumbnailPager;

    public GalleryPagerController(ViewPager thumbnailPager) {
        this.thumbnailPager = thumbnailPager;
    }

    @Override
    public void onPageSelected(int position) {
        thumbnailPager.setCurrentItem(position, true);
    }
}
