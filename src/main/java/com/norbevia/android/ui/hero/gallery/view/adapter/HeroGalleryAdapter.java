package com.norbevia.android.ui.hero.gallery.view.adapter;

import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter;

/**
 * The pages of a hero card's gallery.
 */
public abstract class HeroGalleryAdapter extends BasePagerAdapter {
}
