/*
 * A single instance is built at class load and handed out by getInstance, while the connection
 * check itself is static and delegates to NetworkConnectionService.
 */
package com.norbevia.android.common.network;

import android.content.Context;

import com.norbevia.android.common.service.NetworkConnectionService;

/**
 * Whether the device has a connection.
 */
public final class ConnectivityUtils {

    private static final ConnectivityUtils INSTANCE = new ConnectivityUtils();

    private ConnectivityUtils() {
    }

    public static ConnectivityUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isOnline(Context context) {
        return NetworkConnectionService.checkNetworkConnection(context);
    }
}
