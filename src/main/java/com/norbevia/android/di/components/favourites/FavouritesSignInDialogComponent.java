/*
 * Sets the sign-in dialog's presenter through FavouritesSignInDialogActivity_MembersInjector. The
 * presenter is built on the same activity it is set into. The component holds no state, and
 * ActivityInjector.component ignores its argument and returns a new component on each call.
 */
package com.norbevia.android.di.components.favourites;

import com.norbevia.android.presentation.common.favourites.FavouritesSignInDialogActivity;
import com.norbevia.android.presentation.common.favourites.FavouritesSignInDialogActivity_MembersInjector;
import com.norbevia.android.presentation.common.favourites.presenter.FavouritesSignInPresenter;

/**
 * Fills the favourites sign-in dialog: its presenter, on the dialog as its view.
 */
public class FavouritesSignInDialogComponent {

    private FavouritesSignInDialogComponent() {
    }

    public void inject(FavouritesSignInDialogActivity activity) {
        FavouritesSignInDialogActivity_MembersInjector.injectPresenter(activity,
                new FavouritesSignInPresenter(activity));
    }

    public static final class ActivityInjector {

        private ActivityInjector() {
        }

        public static FavouritesSignInDialogComponent component(FavouritesSignInDialogActivity activity) {
            return new FavouritesSignInDialogComponent();
        }
    }
}
