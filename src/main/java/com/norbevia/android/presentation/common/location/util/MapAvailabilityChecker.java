package com.norbevia.android.presentation.common.location.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether maps can be shown: Google Play services are available on the device.
 */
public class MapAvailabilityChecker {

    private final Context context;

    public MapAvailabilityChecker(Context context) {
        this.context = context;
    }

    public boolean isMapAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
