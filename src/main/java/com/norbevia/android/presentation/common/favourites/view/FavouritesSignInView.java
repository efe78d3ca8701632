package com.norbevia.android.presentation.common.favourites.view;

/**
 * The favourites sign-in dialog, as its presenter sees it.
 */
public interface FavouritesSignInView {

    /**
     * Closes the dialog without signing in.
     */
    void dismiss();

    /**
     * Opens the sign-in screen for a result; the dialog's screen comes back with it.
     */
    void recreateActivity();

    void navigateToSignUp();
}
