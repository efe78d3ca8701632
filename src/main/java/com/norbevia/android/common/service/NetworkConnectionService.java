package com.norbevia.android.common.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Provides information about the current network condition.
 * 
 */
public final class NetworkConnectionService {

    private NetworkConnectionService() {
    }

    /**
     * Check the current network connection.
     * 
     * @param context
     *            from the current activity
     * @return <code>true</code> in case the device is connected <code>false</code> if not
     */
    public static boolean checkNetworkConnection(final Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connec.getActiveNetworkInfo();
        // No active network gives null. A network that exists but is still connecting counts as
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
