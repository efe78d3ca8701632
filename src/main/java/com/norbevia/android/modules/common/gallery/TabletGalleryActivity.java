/*
 * Tablet gallery that pairs the main image pager from GalleryBaseActivity with a thumbnail strip
 * and keeps the two in step. Tapping a thumbnail moves the main pager with a smooth scroll and
 * highlights that thumbnail. A swipe on the main pager is reported through the page indicator's
 * listener and updates the highlighted thumbnail. onCreate runs in a fixed order: find the
 * thumbnail pager and record whether this is a restore, build the thumbnails, then set up the
 * indicator. The indicator's listener uses thumbnailAdapter, which the thumbnail step creates.
 */
package com.norbevia.android.modules.common.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.gallery.listener.PageSelectListener;
import com.norbevia.android.modules.common.gallery.view.adapter.ImagePagerAdapter;
import com.norbevia.android.modules.common.gallery.view.adapter.ThumbnailPagerAdapter;
import com.norbevia.android.modules.common.widget.pageindicator.pagenumber.PageNumberIndicator;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

public class TabletGalleryActivity extends GalleryBaseActivity {

    private PageNumberIndicator pageIndicator;

    private SafeViewPager thumbViewPager;

    private ThumbnailPagerAdapter thumbnailAdapter;

    /**
     * True when the activity is recreated from saved state. setupThumbnails uses it to choose
     * which page to show.
     */
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        thumbViewPager = (SafeViewPager) findViewById(R.id.pdp_p_gallery_viewpager_thumb);

        // Must be set before setupThumbnails, which reads it.
        restored = savedInstanceState != null;
        setupCloseButton();
        setupThumbnails();
        setupPageIndicator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pdp_p_tablet_gallery_layout;
    }

    private void setupCloseButton() {
        findViewById(R.id.pdp_p_gallery_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupThumbnails() {
        // Replaces the adapter set by the base class and jumps to the intent's position.
        // After recreation, the page the pager already shows is kept instead.
        final int currentItem = getViewPager().getCurrentItem();
        getViewPager().setAdapter(new ImagePagerAdapter(this, getImages()));
        getViewPager().setCurrentItem(restored ? currentItem : getSelectedPosition());

        // Built from the same image list as the main pager, so thumbnail positions match main-page
        // positions one to one.
        thumbnailAdapter = new ThumbnailPagerAdapter(this, getImages());
        thumbnailAdapter.setPageSelectListener(new PageSelectListener() {
            @Override
            public void onPageSelect(final int position) {
                selectPage(position);
            }
        });

        thumbViewPager.setAdapter(thumbnailAdapter);
        // Gap between thumbnail pages, taken from a dimension resource.
        thumbViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pdp_p_hero_card_gallery_page_margin));
    }

    private void setupPageIndicator() {
        pageIndicator = (PageNumberIndicator) findViewById(R.id.pdp_p_gallery_indicator);
        pageIndicator.setViewPager(getViewPager());
        // Main-pager page changes are observed through the indicator's listener hook rather than
        // on the pager itself.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // nothing to do here
            }

            @Override
            public void onPageSelected(final int position) {
                // Moves the thumbnail highlight when the user swipes the main pager.
                thumbnailAdapter.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                // nothing to do here
            }
        });
    }

    /**
     * Handles a thumbnail tap. It animates the main pager to the tapped page and marks that
     * thumbnail selected.
     */
    private void selectPage(int position) {
        getViewPager().setCurrentItem(position, true);
        thumbnailAdapter.selectPage(position);
    }

}
