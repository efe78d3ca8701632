package com.norbevia.android.presentation.trips.list.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;

/**
 * Opens the trips list from a screen.
 */
public class TripsListLauncher {

    private final Activity activity;

    public TripsListLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The trips list is the reservation list screen (by class name, as ReservationListNavigator
     * opens it); where no screen answers, nothing opens.
     */
    public void navigate() {
        new NavigationTarget(activity, new Intent()
                .setClassName(activity, "com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity"), false)
                .navigate();
    }
}
