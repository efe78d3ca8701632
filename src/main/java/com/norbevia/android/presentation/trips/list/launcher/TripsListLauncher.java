package com.norbevia.android.presentation.trips.list.launcher;

import android.app.Activity;

/**
 * Opens the trips list from a screen.
 */
public class TripsListLauncher {

    private final Activity activity;

    public TripsListLauncher(Activity activity) {
        this.activity = activity;
    }
}
