/*
 * Starts a maps directions link as a view intent; isAvailable checks with the package manager that
 * some app resolves such a link, and showDirections does not check this itself.
 */
package com.norbevia.android.ui.common.navigation.maps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.logic.geo.GeoCoordinates;

/**
 * Opens directions in the device's map app, from a departure to a destination.
 */
public class MapsNavigator {

    private final Activity activity;

    public MapsNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Whether an app on the device shows directions.
     */
    public boolean isAvailable() {
        // The coordinates don't matter here: only whether some activity resolves a link of this
        // form.
        return directions(new GeoCoordinates(0d, 0d), new GeoCoordinates(0d, 0d))
                .resolveActivity(activity.getPackageManager()) != null;
    }

    /**
     * Mind the order: destination first, departure second; directions puts departure in saddr.
     */
    public void showDirections(GeoCoordinates destination, GeoCoordinates departure) {
        activity.startActivity(directions(destination, departure));
    }

    private static Intent directions(GeoCoordinates destination, GeoCoordinates departure) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?saddr="
                + departure.getLatitude() + "," + departure.getLongitude()
                + "&daddr=" + destination.getLatitude() + "," + destination.getLongitude()));
    }
}
