/*
 * Full-screen photo gallery: a swipeable pager of the photos handed over by the base class, opened
 * at the image the caller chose. It also shows a page-number indicator and starts two animations
 * on the rotation hint views. The page on screen when back is pressed is what the base class
 * returns to the caller.
 */
package com.norbevia.android.modules.hotel.details.gallery.presenter;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.pageindicator.pagenumber.PageNumberIndicator;
import com.norbevia.android.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.hotel.details.gallery.presenter.adapter.GalleryPagerAdapter;

/**
 * Activity for viewing property gallery (swipe left/swipe right)
 */
public class PropertyDetailsPageGalleryActivity extends PropertyDetailsPageGalleryBaseActivity {

    private SafeViewPager galleryPager;
    private PageNumberIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it reads the photo list and selectedImageIndex from the intent,
        // and both are used just below.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdp_p_gallery_layout);

        galleryPager = (SafeViewPager) findViewById(R.id.pdp_p_gallery_viewpager);
        galleryPager.setAdapter(new GalleryPagerAdapter(this, getPhotoUrls()));
        // Opens at the caller's chosen image, or at the first one when no index was passed.
        galleryPager.setCurrentItem(selectedImageIndex);

        pageIndicator = (PageNumberIndicator) findViewById(R.id.pdp_p_gallery_indicator);
        pageIndicator.setViewPager(galleryPager);

        Animation rotationIndicator = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pdp_p_gallery_rotate_arrows);
        findViewById(R.id.pdp_p_gallery_rotation_indicator_arrows).startAnimation(rotationIndicator);

        Animation phoneAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pdp_p_gallery_rotate_phone);
        findViewById(R.id.pdp_p_gallery_rotation_indicator_phone).startAnimation(phoneAnimation);
    }

    /**
     * Reads the live pager position, so the result reflects swipes made after opening, not just
     * the starting index.
     */
    @Override
    public final int getSelectedPosition() {
        return galleryPager.getCurrentItem();
    }
}
