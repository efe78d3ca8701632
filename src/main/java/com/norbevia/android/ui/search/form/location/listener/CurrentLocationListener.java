package com.norbevia.android.ui.search.form.location.listener;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import com.norbevia.android.ui.common.location.DeviceLocationProvider;

import permission.util.PermissionUtil;

/**
 * Looks up the device's location for a search around it, when the location permission is held;
 * the last location found is kept until the lookup stops.
 */
public class CurrentLocationListener {

    private final Context context;
    private final DeviceLocationProvider locationProvider;
    private boolean started;
    private Location location;

    public CurrentLocationListener(Context context) {
        this.context = context;
        this.locationProvider = new DeviceLocationProvider(context);
        locationProvider.setLocationListener(found -> {
            if (started) {
                location = found;
            }
        });
    }

    public void start() {
        started = true;
        if (PermissionUtil.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationProvider.requestLocation();
        }
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        location = null;
    }

    public Location getLocation() {
        return location;
    }
}
