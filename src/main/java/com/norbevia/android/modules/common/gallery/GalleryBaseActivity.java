/*
 * Base for the gallery screens. onCreate reads a serialized image list and a start position from
 * the launching intent, then puts an ImagePagerAdapter on the SafeViewPager. After recreation the
 * saved page wins over the intent position. On back it returns the current page under the same
 * extra key it read the start position from. Subclasses reach the pager, the image list and the
 * start position through the public getters.
 */
package com.norbevia.android.modules.common.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.gallery.view.adapter.ImagePagerAdapter;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.modules.hotelimage.model.ImageData;

import java.util.List;

public abstract class GalleryBaseActivity extends HcomBaseActivity {

    private SafeViewPager viewPager;

    private int selectedPosition;

    private List<ImageData> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, imageList stays null and the adapter is built with null.
        if (getIntent().hasExtra(IntentExtraKey.GALLERY_IMAGES.getValue())) {
            imageList = (List<ImageData>) getIntent().getSerializableExtra(IntentExtraKey.GALLERY_IMAGES.getValue());
        }

        setupViewPager(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Always finishes with RESULT_OK. The caller reads the final page under
        // GALLERY_SELECTED_IMAGE, the same key used to pass the start page in.
        intent.putExtra(IntentExtraKey.GALLERY_SELECTED_IMAGE.getValue(), viewPager.getCurrentItem());
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // force a full refresh of the view pager by resetting its adapter
        int currentItem = viewPager.getCurrentItem();
        // ViewPager.setAdapter moves the pager back to the first page, so the current item is
        // captured first and applied again afterwards.
        viewPager.setAdapter(viewPager.getAdapter());
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This key must match the one read in setupViewPager, or restoring falls back to the
        // intent's position.
        outState.putInt(".currentPageNumber", this.viewPager.getCurrentItem());
    }

    private void setupViewPager(final Bundle savedInstanceState) {
        // Defaults to page 0 when the intent carries no start position.
        this.selectedPosition = getIntent().getIntExtra(IntentExtraKey.GALLERY_SELECTED_IMAGE.getValue(), 0);
        this.viewPager = (SafeViewPager) findViewById(R.id.pdp_p_gallery_viewpager);
        this.viewPager.setAdapter(new ImagePagerAdapter(this, this.imageList));

        if (savedInstanceState != null) {
            // If the saved state lacks the key, the intent's start position is used.
            this.viewPager.setCurrentItem(savedInstanceState.getInt(".currentPageNumber", this.selectedPosition));
        } else {
            this.viewPager.setCurrentItem(this.selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public SafeViewPager getViewPager() {
        return viewPager;
    }

    public List<ImageData> getImages() {
        return imageList;
    }
}
