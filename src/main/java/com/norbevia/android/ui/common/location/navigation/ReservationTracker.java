package com.norbevia.android.ui.common.location.navigation;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.norbevia.android.logic.geo.GeoCoordinates;

import java.util.Locale;

/**
 * Turn-by-turn navigation to a reservation's hotel: a maps app of the device gets the route from
 * the user's location to the hotel's. It is available only where such an app is installed.
 */
public class ReservationTracker {

    private final Activity activity;

    public ReservationTracker(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return routeIntent(0, 0, 0, 0).resolveActivity(activity.getPackageManager()) != null;
    }

    public void startNavigation(Location from, GeoCoordinates to) {
        activity.startActivity(routeIntent(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()));
    }

    private static Intent routeIntent(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ROOT,
                "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f", fromLatitude, fromLongitude, toLatitude, toLongitude)));
    }
}
