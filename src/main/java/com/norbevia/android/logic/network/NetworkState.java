package com.norbevia.android.logic.network;

/**
 * Holds the states that NetworkConnectionStatus reports.
 */
public final class NetworkState {

    private NetworkState() {
    }

    public enum ConnectionState {
        CONNECTED, NOT_CONNECTED
    }
}
