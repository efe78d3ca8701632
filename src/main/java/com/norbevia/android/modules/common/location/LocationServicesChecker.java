package com.norbevia.android.modules.common.location;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks, for a screen that could not show its map, that Google Play services (which draw maps and
 * locate the device) are there: when they are missing or out of date and the user can mend that,
 * Google's dialog offering it shows.
 */
public final class LocationServicesChecker {

    private static final int REQUEST_CODE = 9000;

    private LocationServicesChecker() {
    }

    public static void check(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS && availability.isUserResolvableError(status)) {
            Dialog dialog = availability.getErrorDialog(activity, status, REQUEST_CODE);
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
