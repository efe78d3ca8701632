/*
 * Tablet photo gallery that pairs a main pager of full photos with a second pager of thumbnails,
 * both fed from the base class's URL list. The two stay in step in both directions. Tapping a
 * thumbnail scrolls the main pager and highlights that thumbnail, and page selections reported
 * through the indicator's listener highlight the matching thumbnail. The main pager's position is
 * what goes back to the caller.
 */
package com.norbevia.android.modules.hotel.details.gallery.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.pageindicator.pagenumber.PageNumberIndicator;
import com.norbevia.android.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.hotel.details.card.hero.listener.ThumbnailClickListener;
import com.norbevia.android.modules.hotel.details.gallery.presenter.adapter.GalleryPagerAdapter;
import com.norbevia.android.modules.hotel.details.gallery.presenter.adapter.ThumbnailPagerAdapter;

/**
 * Activity for viewing property gallery (swipe left/swipe right)
 */
public class TabletPropertyDetailsPageGalleryActivity extends PropertyDetailsPageGalleryBaseActivity {

    ThumbnailPagerAdapter thumbAdapter;
    SafeViewPager mainPager;
    private SafeViewPager thumbPager;
    private PageNumberIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdp_p_tablet_gallery_layout);

        mainPager = (SafeViewPager) findViewById(R.id.pdp_p_gallery_viewpager);
        thumbPager = (SafeViewPager) findViewById(R.id.pdp_p_gallery_viewpager_thumb);

        mainPager.setAdapter(new GalleryPagerAdapter(this, getPhotoUrls()));
        mainPager.setCurrentItem(selectedImageIndex);

        // Gets its own URL list from a second getPhotoUrls call, in the same order as the main
        // pager's, so thumbnail positions match photo positions.
        thumbAdapter = new ThumbnailPagerAdapter(this, getPhotoUrls());
        thumbAdapter.thumbnailClickListener = new ThumbnailClickListener() {
            @Override
            public void onThumbnailClick(int position) {
                // Scrolls the main pager with animation, and updates the thumbnail highlight here
                // as well.
                mainPager.setCurrentItem(position, true);
                thumbAdapter.setSelectedThumbnail(position);
            }
        };
        thumbPager.setAdapter(thumbAdapter);
        // The margin read from the dimension resource spaces the thumbnail pages apart.
        thumbPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pdp_p_hero_card_gallery_page_margin));

        pageIndicator = (PageNumberIndicator) findViewById(R.id.pdp_p_gallery_indicator);
        pageIndicator.setViewPager(mainPager);
        // Registered on the indicator, which is bound to the main pager, so page selections it
        // reports move the thumbnail highlight to the same position.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                //nothing to do
            }

            @Override
            public void onPageSelected(int i) {
                thumbAdapter.setSelectedThumbnail(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //nothing to do
            }
        });
    }

    /**
     * Returns the main pager's position, not the thumbnail pager's.
     */
    @Override
    public final int getSelectedPosition() {
        return mainPager.getCurrentItem();
    }
}
