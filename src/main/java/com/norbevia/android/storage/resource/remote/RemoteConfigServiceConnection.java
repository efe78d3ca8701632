package com.norbevia.android.storage.resource.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.norbevia.android.config.IRemoteConfigService;

/**
 * Represents a connection to the remote configuration service.
 */
class RemoteConfigServiceConnection implements ServiceConnection {

    /**
     * Null until the service connects and again after it disconnects; this is the only state
     * isConnected checks.
     */
    private IRemoteConfigService remoteService;

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // asInterface wraps the raw binder in a typed proxy that can be called directly.
        remoteService = IRemoteConfigService.Stub.asInterface(service);
        Log.d(this.getClass().getSimpleName(), "onServiceConnected()");
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Dropping the proxy makes isConnected false until Android connects the binding again.
        remoteService = null;
        Log.d(this.getClass().getSimpleName(), "onServiceDisconnected");
    }

    /**
     * Returns true if there is a remote service connected to this connection.
     */
    public boolean isConnected() {
        return remoteService != null;
    }

    /**
     * Returns a handle to the remote configuration service.
     * 
     * @return a handle to the remote configuration service, null if not connected.
     */
    public IRemoteConfigService getRemoteService() {
        return remoteService;
    }
}
