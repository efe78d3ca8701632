package com.norbevia.android.logic.network;

/**
 * The device's network state.
 */
public final class NetworkState {

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    private NetworkState() {
    }
}
