/*
 * Phone gallery screen built on GalleryBaseActivity, which supplies the image pager. It binds a
 * page-number indicator to that pager and routes the close button through onBackPressed, so the
 * current page is returned as the result. It also plays two rotation-hint animations. Both
 * animations share one listener and one repeatCount, so the counter limits their combined
 * restarts, not each animation's.
 */
package com.norbevia.android.modules.common.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.pageindicator.pagenumber.PageNumberIndicator;

/**
 * Activity showing the Hotel Images in a ViewPager
 */
public class GalleryActivity extends GalleryBaseActivity {

    private PageNumberIndicator pageIndicator;

    /**
     * Remaining restarts shared by both rotation animations; it is decremented on every animation
     * end.
     */
    private int repeatCount;

    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Post-decrement restarts while the value before decrementing is positive. Starting
            // from 8, ends seen at 8 through 1 trigger 8 restarts between the two animations, and
            // later ends stop them.
            if (repeatCount-- > 0) {
                animation.start();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs super.onCreate to have run first, since getViewPager returns the pager found and
        // set up there.
        pageIndicator = (PageNumberIndicator) findViewById(R.id.pdp_p_gallery_indicator);
        pageIndicator.setViewPager(getViewPager());

        setupCloseButton();
        startRotationAnimations();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pdp_p_gallery_layout;
    }

    private void setupCloseButton() {
        findViewById(R.id.pdp_p_gallery_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed sets the selected-page result before finishing.
                onBackPressed();
            }
        });
    }

    private void startRotationAnimations() {
        // Reset on each call so a recreated activity gets the full restart budget again.
        repeatCount = 8;

        Animation rotateArrowsAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pdp_p_gallery_rotate_arrows);
        Animation rotatePhoneAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pdp_p_gallery_rotate_phone);

        rotatePhoneAnimation.setAnimationListener(animationListener);
        rotateArrowsAnimation.setAnimationListener(animationListener);

        findViewById(R.id.pdp_p_gallery_rotation_indicator_arrows).startAnimation(rotateArrowsAnimation);
        findViewById(R.id.pdp_p_gallery_rotation_indicator_phone).startAnimation(rotatePhoneAnimation);
    }
}
