package com.norbevia.android.presentation.common.navigation.navbar.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.presentation.favourites.view.FavouritesActivity;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import timber.log.Timber;

/**
 * Opens the screens of the nav bar's items. Home is the home screen, Saved the favourites and
 * Messages the notification inbox; the other screens are not part of the app yet, so their items
 * only log.
 */
public class NavBarRouter {

    private final Activity activity;

    public NavBarRouter(Activity activity) {
        this.activity = activity;
    }

    public void openHome() {
        if (!(activity instanceof HomePageActivity)) {
            activity.startActivity(new Intent(activity, HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    public void openSearch() {
        Timber.d("Nav bar: search");
    }

    public void openSaved() {
        activity.startActivity(new Intent(activity, FavouritesActivity.class));
    }

    public void openMessages() {
        new ActionBuilder().messages(activity).start();
    }

    public void openMyBookings() {
        Timber.d("Nav bar: my bookings");
    }
}
