package com.norbevia.android.presentation.common.geolocation.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norbevia.android.presentation.common.permission.PermissionHandler;

/**
 * The device's last known location, once the location permission is granted (asked for when it
 * is not).
 */
public class MapLocationProvider {

    static final int LOCATION_PERMISSION_REQUEST = 71;

    private final Activity activity;
    private final PermissionHandler permissionHandler;

    public MapLocationProvider(Activity activity, PermissionHandler permissionHandler) {
        this.activity = activity;
        this.permissionHandler = permissionHandler;
    }

    /**
     * The best last known location of the enabled providers; null without permission (which is
     * then asked for) or when no provider knows one.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLocation() {
        if (!permissionHandler.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionHandler.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_PERMISSION_REQUEST);
            return null;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }
}
