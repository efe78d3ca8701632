package com.norbevia.android.modules.common.geolocation;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * A {@link LocationListener} whose callbacks do nothing, so a listener overrides only the ones it
 * needs.
 */
public abstract class LocationAdapter implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
