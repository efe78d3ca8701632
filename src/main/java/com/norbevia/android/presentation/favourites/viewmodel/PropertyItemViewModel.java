package com.norbevia.android.presentation.favourites.viewmodel;

import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
import com.norbevia.android.ui.favourites.router.FavouritesRouter;

/**
 * A saved hotel's row: its name and place, and its remove button. (The hotel details screen is
 * not part of the program, so the row itself opens nothing.)
 */
public class PropertyItemViewModel extends SearchItemViewModel {

    public static final int ITEM_TYPE = 1;

    private final FavouriteItemListener listener;

    private final OneApiFavoriteProperty property;

    public PropertyItemViewModel(FavouritesRouter router, FavouriteItemListener listener, OneApiFavoriteProperty property) {
        this.listener = listener;
        this.property = property;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public String getName() {
        return property.getPropertyName();
    }

    /**
     * "City, Country", or whichever of the two is known.
     */
    public String getLocation() {
        String city = property.getCityName();
        String country = property.getCountryName();
        if (city == null || city.isEmpty()) {
            return country == null ? "" : country;
        }
        return country == null || country.isEmpty() ? city : city + ", " + country;
    }

    public void onRemoveClick() {
        listener.removeFavourite(property);
    }
}
