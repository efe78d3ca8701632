package com.norbevia.android.presentation.pdp.main.hero.handler;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * What the hero card's model tells of the hotel on show.
 */
public interface HeroCardEventHandler {

    void onFavouriteChanged(PropertyDetailsEvent event, boolean isFavourite);

    void onHeroCardShown(PropertyDetailsEvent event);
}
