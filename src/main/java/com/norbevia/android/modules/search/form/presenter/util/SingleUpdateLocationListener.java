/*
 * Wraps a LocationListener so that only the first location fix is acted on. On the first
 * onLocationChanged it removes itself from the LocationManager and then forwards the fix. Provider
 * and status callbacks pass straight through to the wrapped listener. cancelGetLocation can also
 * be called directly to stop waiting.
 */
package com.norbevia.android.modules.search.form.presenter.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class SingleUpdateLocationListener implements LocationListener {

    private final LocationManager locationManager;
    private final LocationListener locationListener;

    public SingleUpdateLocationListener(LocationManager locationManager, LocationListener locationListener) {
        this.locationManager = locationManager;
        this.locationListener = locationListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed before forwarding, so removal still happens even if the wrapped
        // listener throws.
        cancelGetLocation();
        locationListener.onLocationChanged(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        locationListener.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        locationListener.onProviderEnabled(provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        locationListener.onStatusChanged(provider, status, extras);
    }

    /**
     * removeUpdates(this) drops this wrapper from every provider it was registered with, GPS and
     * network alike.
     */
    public void cancelGetLocation() {
        locationManager.removeUpdates(this);
    }
}
