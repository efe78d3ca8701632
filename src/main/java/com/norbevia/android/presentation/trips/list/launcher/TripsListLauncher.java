package com.norbevia.android.presentation.trips.list.launcher;

import android.app.Activity;

import com.norbevia.android.modules.trips.list.loader.TripsListLoader;

/**
 * Opens the trips list from a screen.
 */
public class TripsListLauncher {

    private final Activity activity;

    public TripsListLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The trips list screen, which loads the signed-in user's trips (as the trips list loader opens it).
     */
    public void navigate() {
        new TripsListLoader(activity).load();
    }
}
