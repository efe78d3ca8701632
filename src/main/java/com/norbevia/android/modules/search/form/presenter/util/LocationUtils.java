/*
 * Static location helpers for the search form. They check whether the GPS provider is on and build
 * an intent for the system location settings screen. They also start a one-shot location request
 * that goes through SingleUpdateLocationListener.
 */
package com.norbevia.android.modules.search.form.presenter.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;

public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static Intent createIntentForLocationsSettings() {
        return new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * Registers one shared wrapper with GPS, and also with the network provider unless gpsOnly is
     * set. The first fix from either provider therefore unregisters both. Both requests use zero
     * minimum time and distance, so any fix is delivered at once. The returned wrapper lets the
     * caller cancel before any fix arrives.
     */
    public static SingleUpdateLocationListener requestSingleLocationUpdate(Context context, LocationListener listener, boolean gpsOnly) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        SingleUpdateLocationListener singleUpdateLocationListener = new SingleUpdateLocationListener(locationManager, listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, singleUpdateLocationListener);
        if (!gpsOnly) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, singleUpdateLocationListener);
        }

        return singleUpdateLocationListener;
    }
}
