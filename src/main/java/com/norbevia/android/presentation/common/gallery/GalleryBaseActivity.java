package com.norbevia.android.presentation.common.gallery;

import androidx.appcompat.app.AppCompatActivity;

import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter;

/**
 * Base of the fullscreen galleries: the pager, its adapter and the picture it opened at.
 */
public abstract class GalleryBaseActivity extends AppCompatActivity {

    protected SafeViewPager viewPager;

    protected BasePagerAdapter galleryAdapter;

    protected int initialPosition;

    public SafeViewPager getViewPager() {
        return viewPager;
    }

    public BasePagerAdapter getGalleryAdapter() {
        return galleryAdapter;
    }

    public int getInitialPosition() {
        return initialPosition;
    }
}
