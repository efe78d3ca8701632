package com.norbevia.android.presentation.common.navigation.model;

/**
 * The favourites sign-in dialog, as the screens that show it name it.
 */
public class FavouritesSignInPage {

    /**
     * The page the dialog shows on: the search results or a hotel's details, where a hotel is
     * saved to the favourites.
     */
    public enum PageType {
        SEARCH_RESULTS,
        HOTEL_DETAILS
    }
}
