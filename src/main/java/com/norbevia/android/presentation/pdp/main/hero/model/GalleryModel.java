package com.norbevia.android.presentation.pdp.main.hero.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.presentation.pdp.main.hero.state.GalleryState;

/**
 * The hero card's gallery: the property's pictures and the tracking data of the page they are on.
 */
public interface GalleryModel {

    LiveData<GalleryState> getState();

    OmnitureData getOmnitureData();
}
