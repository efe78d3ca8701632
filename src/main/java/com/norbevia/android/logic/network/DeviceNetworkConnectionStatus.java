/*
 * Asks the ConnectivityManager for the active network on each call and maps it to CONNECTED or
 * NOT_CONNECTED; isConnected and observeConnection both build on that one check.
 */
package com.norbevia.android.logic.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Completable;

/**
 * The connection status that the device's ConnectivityManager reports.
 */
public class DeviceNetworkConnectionStatus implements NetworkConnectionStatus {

    private final Context context;

    public DeviceNetworkConnectionStatus(Context context) {
        // Keeps the application context, not the one passed in, which may be an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public NetworkState.ConnectionState getConnectionState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as NOT_CONNECTED, as does a network
        // that is still connecting.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? NetworkState.ConnectionState.CONNECTED : NetworkState.ConnectionState.NOT_CONNECTED;
    }

    @Override
    public boolean isConnected() {
        return getConnectionState() == NetworkState.ConnectionState.CONNECTED;
    }

    /**
     * Completes when connected, fails with NotConnectedException otherwise.
     */
    @Override
    public Completable observeConnection() {
        // The check runs at subscription, not when the Completable is built, so each subscriber
        // sees the state at that time.
        return Completable.fromAction(() -> {
            if (!isConnected()) {
                throw new NotConnectedException();
            }
        });
    }
}
