package com.norbevia.android.modules.common.playservices;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Makes Google Play services clients for the screens. The device must have Play services; the
 * served Play services libraries no longer hold the credentials (Smart Lock) API, so a client for
 * it can't be had either, and the caller goes on without one.
 */
public final class ApiClientProvider {

    private ApiClientProvider() {
    }

    public static GoogleApiClient createClient(Activity activity, GoogleApiClient.ConnectionCallbacks callbacks, ApiType apiType)
            throws ApiUnavailableException {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            throw new ApiUnavailableException("Google Play services unavailable: " + status);
        }
        throw new ApiUnavailableException("No Play services API for " + apiType);
    }
}
