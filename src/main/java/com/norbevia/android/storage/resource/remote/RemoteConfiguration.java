package com.norbevia.android.storage.resource.remote;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationType;

/**
 * Implementation of {@link Configuration} that reads the configuration entries from a remote (intent based) service that
 * implements the IRemoteConfigService interface.
 * 
 * It binds to the remote service when it is constructed.
 */
public class RemoteConfiguration implements Configuration {

    /** The fully qualified name of the remote config service for which we access the remote binder proxy. */
    private static final String REMOTE_CONFIG_SERVICE_CLASS_NAME = "com.norbevia.android.config.RemoteConfigService";

    /**
     * Created once in bindService, so it is non-null after construction.
     */
    private RemoteConfigServiceConnection conn;
    private boolean configurationServiceFound;

    public RemoteConfiguration(Context context) {
        bindService(context);
    }

    @Override
    public String getValue(ConfigurationKey key) {
        String value = null;
        // Only DYNAMIC_CONFIG keys are looked up remotely; every other key returns null.
        if (key.getType() == ConfigurationType.DYNAMIC_CONFIG) {
            value = getConfigValue(key.name());
        }
        return value;
    }

    @Override
    public void reload() {
        // currently, we don't support reloading config from remote
    }

    @Override
    public boolean isReady() {
        // False only while binding succeeded but the service has not connected yet; if no service
        // matched, callers proceed without it.
        return conn == null || !configurationServiceFound || conn.isConnected();
    }

    private String getConfigValue(String key) {
        String value = null;
        if (conn != null && conn.isConnected()) {
            try {
                value = conn.getRemoteService().getValue(key);
            } catch (RemoteException rex) {
                // A RemoteException leaves value null, so the lookup looks like a missing entry.
                Log.w(getClass().getSimpleName(), "Couldn't read from the configuration service.", rex);
            }
            if (value != null) {
                Log.d(getClass().getSimpleName(), "REMOTE CONFIGURATION value is used for key: " + key + " = " + value);
            }
        }
        return value;
    }

    private void bindService(Context context) {
        if (conn == null) {
            conn = new RemoteConfigServiceConnection();
            // The service is addressed by an intent whose action is its class name, made explicit
            // (this package and class), as Android 5 and later require for bindService.
            Intent i = new Intent(REMOTE_CONFIG_SERVICE_CLASS_NAME);
            i.setClassName(context, REMOTE_CONFIG_SERVICE_CLASS_NAME);
            // BIND_AUTO_CREATE starts the service if needed; false means no service matched, which
            // isReady counts as ready.
            configurationServiceFound = context.bindService(i, conn, Context.BIND_AUTO_CREATE);
            Log.d(this.getClass().getSimpleName(), "bindService() returned " + configurationServiceFound);
        }
    }
}
