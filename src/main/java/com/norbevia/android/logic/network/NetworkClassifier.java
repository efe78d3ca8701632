package com.norbevia.android.logic.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norbevia.android.common.service.NetworkConnectionService;

/**
 * Tells whether the device is connected now, and whether over Wi-Fi. Each call asks the
 * ConnectivityManager afresh.
 */
public final class NetworkClassifier {

    private static final NetworkClassifier INSTANCE = new NetworkClassifier();

    private NetworkClassifier() {
    }

    public static NetworkClassifier getInstance() {
        return INSTANCE;
    }

    /**
     * A network that is still connecting counts as not connected.
     */
    public boolean isConnected(Context context) {
        return NetworkConnectionService.checkNetworkConnection(context);
    }

    public boolean isOnWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
