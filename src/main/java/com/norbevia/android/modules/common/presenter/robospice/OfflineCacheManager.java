package com.norbevia.android.modules.common.presenter.robospice;

import android.content.Context;

import com.octo.android.robospice.networkstate.NetworkStateChecker;

/**
 * The network state of the offline spice service: its requests read what the app keeps on the
 * device, so the connection never holds them back, and they need no network permission.
 */
public class OfflineCacheManager implements NetworkStateChecker {

    @Override
    public boolean isNetworkAvailable(Context context) {
        return true;
    }

    @Override
    public void checkPermissions(Context context) {
    }
}
