package com.norbevia.android.logic.network;

import f.a.b_2;

public interface NetworkConnectionStatus {
    NetworkState.ConnectionState getConnectionState();

    boolean isConnected();

    b_2 observeConnection();

    /**
     * Unchecked, so callers can throw it without declaring it.
     */
    public static final class NotConnectedException extends RuntimeException {
    }
}
