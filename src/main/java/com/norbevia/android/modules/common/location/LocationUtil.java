package com.norbevia.android.modules.common.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device can tell where it is.
 */
public final class LocationUtil {

    private LocationUtil() {
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
