/*
 * Exposes the hero card's data as three LiveData streams (the search model, the hero state and the
 * state of its details line), plus setFavourite as its one write and the page's tracking data.
 */
package com.norbevia.android.presentation.pdp.main.hero.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardDetailsState;
import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardState;

/**
 * The property page's hero card: the hotel, its price and its save button.
 */
public interface HeroCardModel {

    LiveData<SearchModel> getSearchModelData();

    LiveData<HeroCardState> getHeroData();

    LiveData<HeroCardDetailsState> getStateData();

    void setFavourite(boolean isFavourite);

    OmnitureData getOmnitureData();
}
