/*
 * Logs a Smart Lock credentials client's connection changes, with the class's simple name as the
 * tag; it reacts to nothing else.
 */
package com.norbevia.android.modules.authentication.smartlock.credentials.callback;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.norbevia.android.logging.Logger;

/**
 * Connection callbacks of a Smart Lock credentials client: the connection's changes are logged.
 */
public class CredentialsConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

    private static final String TAG = CredentialsConnectionCallbacks.class.getSimpleName();

    @Override
    public void onConnected(Bundle bundle) {
        Logger.log(TAG, "Credentials client connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The cause code is logged as a raw number.
        Logger.log(TAG, "Credentials client suspended: " + cause);
    }
}
