package com.norbevia.android.presentation.favourites.viewmodel;

/**
 * The favourites screen's get-started card (shown while the user has no saved hotels), as its
 * layout binds it.
 */
public class FavouritesGetStartedCardViewModel {
}
