package com.norbevia.android.modules.common.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;

/**
 * Follows the device's location through its enabled providers and keeps the last fix, which the
 * home screen's model reads. The last fix is kept as text, "latitude,longitude,time" (the time in
 * milliseconds), as it is stored between runs.
 */
public class LocationTracker {

    private static final String LOG_TAG = LocationTracker.class.getSimpleName();

    private static Context appContext;
    private static String lastKnownLocation;

    private final LocationManager locationManager;
    private final LocationTrackerListener listener;
    private final boolean continuous;
    private boolean tracking;

    /**
     * @param continuous false: tracking stops after the first fix
     */
    public LocationTracker(Activity activity, LocationTrackerListener listener, boolean continuous) {
        appContext = activity.getApplicationContext();
        this.locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
        this.continuous = continuous;
        listener.setTracker(this);
    }

    public static void setLastKnownLocation(String location) {
        lastKnownLocation = location;
    }

    public static String getLastKnownLocation() {
        return lastKnownLocation;
    }

    static String toText(Location location) {
        return location.getLatitude() + "," + location.getLongitude() + "," + location.getTime();
    }

    /**
     * The last fix's position, or null when there is none.
     */
    public static Geolocation getLastKnownGeolocation() {
        String[] parts = split();
        return parts == null ? null : new Geolocation(Double.valueOf(parts[0]), Double.valueOf(parts[1]));
    }

    /**
     * The last fix's time, 0 when there is none.
     */
    public static long getLastKnownTimestamp() {
        String[] parts = split();
        return parts == null ? 0 : Long.parseLong(parts[2]);
    }

    private static String[] split() {
        if (lastKnownLocation == null) {
            return null;
        }
        String[] parts = lastKnownLocation.split(",");
        return parts.length == 3 ? parts : null;
    }

    /**
     * Whether the app may read the location and a provider (GPS or network) is on.
     */
    public static boolean isLocationEnabled() {
        if (appContext == null || appContext.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @SuppressLint("MissingPermission")
    public void startTracking() {
        if (tracking || !isLocationEnabled()) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, 0, 0, listener);
                tracking = true;
            }
        }
        Logger.log(LOG_TAG, "tracking: %s", tracking);
    }

    public void stopTracking() {
        if (tracking) {
            locationManager.removeUpdates(listener);
            tracking = false;
        }
    }

    public boolean isTracking() {
        return tracking;
    }

    void onFix() {
        if (!continuous) {
            stopTracking();
        }
    }
}
