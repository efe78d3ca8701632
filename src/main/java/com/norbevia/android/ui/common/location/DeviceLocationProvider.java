package com.norbevia.android.ui.common.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location (satellites first, then the network), handed to the listener
 * once asked for; nothing is handed while the device knows none. The caller checks the location
 * permission first.
 */
public class DeviceLocationProvider implements LocationProvider {

    private final Context context;
    private LocationListener listener;

    public DeviceLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null && listener != null) {
            listener.onLocation(location);
        }
    }
}
