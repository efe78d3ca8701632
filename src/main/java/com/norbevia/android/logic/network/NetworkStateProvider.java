package com.norbevia.android.logic.network;

import android.content.Context;

import io.reactivex.Single;

/**
 * Tells whether the device is connected.
 */
public final class NetworkStateProvider {

    private static final NetworkStateProvider INSTANCE = new NetworkStateProvider();

    public static NetworkStateProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Emits true when connected and false when not.
     */
    public Single<Boolean> observeConnection(NetworkConnectionStatus status) {
        return status.observeConnection().toSingleDefault(true)
                .onErrorReturn(e -> false);
    }

    public boolean isConnected(Context context) {
        return new DeviceNetworkConnectionStatus(context).isConnected();
    }
}
