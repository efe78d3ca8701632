package com.norbevia.android.presentation.common.favourites.presenter;

import com.norbevia.android.presentation.common.favourites.view.FavouritesSignInView;
import com.norbevia.android.presentation.common.navigation.model.FavouritesSignInPage;

/**
 * Asks a signed-out user to sign in (or up) to keep favourites: the dialog's buttons land here.
 */
public class FavouritesSignInPresenter {

    private final FavouritesSignInView view;

    private FavouritesSignInPage.PageType showOnPage;

    public FavouritesSignInPresenter(FavouritesSignInView view) {
        this.view = view;
    }

    /**
     * The page the dialog shows on; null when the screen that opened it gave none.
     */
    public void setShowOnPage(FavouritesSignInPage.PageType showOnPage) {
        this.showOnPage = showOnPage;
    }

    public FavouritesSignInPage.PageType getShowOnPage() {
        return showOnPage;
    }

    public void onSignInClicked() {
        view.recreateActivity();
    }

    public void onSignUpClicked() {
        view.navigateToSignUp();
    }
}
