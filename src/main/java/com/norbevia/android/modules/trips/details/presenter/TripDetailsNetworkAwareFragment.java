/*
 * Switches between an online view and an offline view by current connectivity; subclasses must set
 * both views before calling updateViewVisibility, which throws otherwise and checks the network on
 * every call.
 */
package com.norbevia.android.modules.trips.details.presenter;

import android.view.View;

import com.norbevia.android.modules.common.network.ConnectivityChecker;

public class TripDetailsNetworkAwareFragment extends TripDetailsFragment {

    private View onlineView;
    private View offlineView;

    protected void updateViewVisibility() {
        if (onlineView == null || offlineView == null) {
            throw new IllegalStateException("Please set up the offline and online views properly!");
        }

        // After each call exactly one of the two views is visible.
        boolean networkAvailable = isNetworkAvailable();
        offlineView.setVisibility(networkAvailable ? View.GONE : View.VISIBLE);
        onlineView.setVisibility(networkAvailable ? View.VISIBLE : View.GONE);
    }

    protected boolean isNetworkAvailable() {
        return ConnectivityChecker.getInstance().isConnected(getActivity());
    }

    protected void setOfflineView(View offlineView) {
        this.offlineView = offlineView;
    }

    protected void setOnlineView(View onlineView) {
        this.onlineView = onlineView;
    }
}
