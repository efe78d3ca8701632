/*
 * Gets the system LocationManager and reports whether location is available, counting either the
 * GPS or the network provider as enough.
 */
package com.norbevia.android.modules.common.geolocation;

import android.content.Context;
import android.location.LocationManager;

public final class GpsUtil {

    private GpsUtil() {
        /* hide the constructor */
    }

    public static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean verifyGPSSettingsEnabled(Context context) {
        // Looks up the manager again for the second check, and checks the network provider only
        // when GPS is off.
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER)
                || getLocationManager(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Runs the same test on a manager the caller already holds, without the system-service lookup.
     */
    public static boolean verifyGPSSettingsEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

}
