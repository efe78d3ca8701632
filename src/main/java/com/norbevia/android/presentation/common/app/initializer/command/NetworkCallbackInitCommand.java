/*
 * Registers the injected bandwidth callback with the ConnectivityManager at start-up so it is told
 * about network changes.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.norbevia.android.logic.network.NetworkBandwidthCallback;

import timber.log.Timber;

/**
 * Command for registering the {@link NetworkBandwidthCallback}.
 */
public class NetworkCallbackInitCommand implements AppInitCommand {

    private final ConnectivityManager connectivityManager;
    private final NetworkBandwidthCallback bandwidthCallback;

    public NetworkCallbackInitCommand(ConnectivityManager connectivityManager,
                                      NetworkBandwidthCallback bandwidthCallback) {
        this.connectivityManager = connectivityManager;
        this.bandwidthCallback = bandwidthCallback;
    }

    @Override
    public void execute(Context context) {
        Timber.d("Registering network bandwidth callback");
        // The request is built with no settings of its own, so the callback covers networks that
        // match the builder's defaults rather than one transport type.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), bandwidthCallback);
    }
}
