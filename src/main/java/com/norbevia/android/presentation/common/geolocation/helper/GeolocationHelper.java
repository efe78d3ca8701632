package com.norbevia.android.presentation.common.geolocation.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.norbevia.android.logic.geo.GeoCoordinates;

/**
 * Whether the device can locate itself, and the distance from it to a place.
 */
public class GeolocationHelper {

    private final Context context;
    private float distance = -1;

    public GeolocationHelper(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }

    /**
     * The distance in metres from the current location to the place; -1 while either is unknown.
     */
    public void updateDistance(Location currentLocation, GeoCoordinates place) {
        if (currentLocation == null || place == null || place.getLatitude() == null || place.getLongitude() == null) {
            distance = -1;
            return;
        }
        float[] result = new float[1];
        Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(),
                place.getLatitude(), place.getLongitude(), result);
        distance = result[0];
    }

    public float getDistance() {
        return distance;
    }
}
