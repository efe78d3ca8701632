package com.norbevia.android.presentation.common.favourites;

import com.norbevia.android.presentation.common.favourites.presenter.FavouritesSignInPresenter;

/**
 * Sets the favourites sign-in dialog's package-private injected fields (Dagger's members injector
 * form).
 */
public final class FavouritesSignInDialogActivity_MembersInjector {

    private FavouritesSignInDialogActivity_MembersInjector() {
    }

    public static void injectPresenter(FavouritesSignInDialogActivity instance, FavouritesSignInPresenter presenter) {
        instance.presenter = presenter;
    }
}
