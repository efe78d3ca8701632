package com.norbevia.android.common.location.map;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether the live Google map can be shown: Google Play services must be on the device and
 * usable.
 */
public final class MapAvailabilityChecker {

    private MapAvailabilityChecker() {
    }

    public static boolean isAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
