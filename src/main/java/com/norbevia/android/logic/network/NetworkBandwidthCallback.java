/*
 * Records the link downstream bandwidth each time the system reports new capabilities; readers get
 * the last value, 0 until the first report.
 */
package com.norbevia.android.logic.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Keeps the downstream bandwidth of the current network, in kbps.
 */
public class NetworkBandwidthCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Volatile because the callback writes it and other threads read it.
     */
    private volatile int downstreamKbps;

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        downstreamKbps = capabilities.getLinkDownstreamBandwidthKbps();
    }

    public int getDownstreamKbps() {
        return downstreamKbps;
    }
}
