package com.norbevia.android.presentation.common.navigation.navbar.router;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.presentation.favourites.view.FavouritesActivity;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;

/**
 * Opens the screens of the nav bar's items. Home is the home screen, Search the search form (a new
 * search), Saved the favourites, Messages the notification inbox, and My bookings the trips list
 * for a signed-in user, else the screen where she signs in or finds a booking.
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
        activity.startActivity(new Intent(activity, SearchFormActivity.class));
    }

    public void openSaved() {
        activity.startActivity(new Intent(activity, FavouritesActivity.class));
    }

    public void openMessages() {
        new ActionBuilder().messages(activity).start();
    }

    public void openMyBookings() {
        if (AppComponent.AppComponentHelper.get(activity).userService().isSignedIn()) {
            new TripsListLoader(activity).load();
        } else if (!(activity instanceof ReservationSignInActivity)) {
            activity.startActivity(new Intent(activity, ReservationSignInActivity.class));
        }
    }
}
