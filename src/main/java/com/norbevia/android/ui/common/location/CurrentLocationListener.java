package com.norbevia.android.ui.common.location;

import android.location.Location;

/**
 * Asks the device once for its location and hands it to both of its hearers: the callback (the
 * map, which marks the user) and the listener (who asked for it last); either may be unset. The
 * caller checks the location permission first.
 */
public class CurrentLocationListener implements LocationProvider {

    private final LocationProvider deviceLocation;
    private LocationListener locationCallback;
    private LocationListener locationListener;

    public CurrentLocationListener(LocationProvider deviceLocation) {
        this.deviceLocation = deviceLocation;
        deviceLocation.setLocationListener(this::onLocation);
    }

    public void setLocationCallback(LocationListener locationCallback) {
        this.locationCallback = locationCallback;
    }

    @Override
    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void requestLocation() {
        deviceLocation.requestLocation();
    }

    private void onLocation(Location location) {
        if (locationCallback != null) {
            locationCallback.onLocation(location);
        }
        if (locationListener != null) {
            locationListener.onLocation(location);
        }
    }
}
