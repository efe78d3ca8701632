/*
 * Contract for reading the current connection state and observing connectivity as a Completable,
 * plus an unchecked exception type for the disconnected case.
 */
package com.norbevia.android.logic.network;

import io.reactivex.Completable;

public interface NetworkConnectionStatus {
    NetworkState.ConnectionState getConnectionState();

    boolean isConnected();

    Completable observeConnection();

    public static final class NotConnectedException extends RuntimeException {
    }
}
