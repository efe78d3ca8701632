package com.norbevia.android.presentation.favourites.viewmodel;

import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;

/**
 * What a saved hotel's row tells the favourites screen.
 */
public interface FavouriteItemListener {

    void removeFavourite(OneApiFavoriteProperty property);
}
