/*
 * Switches a trip details fragment between an offline view and an online view according to network
 * connectivity. Subclasses register both views through the setters, then call updateViews, which
 * asks isOnline and shows exactly one of the two.
 */
package com.norbevia.android.presentation.trips.details.presenter;

import android.view.View;

import com.norbevia.android.logic.network.NetworkClassifier;

public class TripDetailsNetworkAwareFragment extends TripDetailsFragment {

    private View offlineView;
    private View onlineView;

    protected void updateViews() {
        // Both views must be set before the first call. Otherwise the method throws instead of
        // toggling.
        if (onlineView == null || offlineView == null) {
            throw new IllegalStateException("Please set up the offline and online views properly!");
        }

        boolean online = isOnline();
        // The two views always get opposite states: online shows the online view and sets the
        // offline view to GONE.
        offlineView.setVisibility(online ? View.GONE : View.VISIBLE);
        onlineView.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    protected boolean isOnline() {
        // A protected method, so subclasses can override how connectivity is decided.
        return NetworkClassifier.getInstance().isConnected(getContext());
    }

    protected void setOfflineView(View view) {
        this.offlineView = view;
    }

    protected void setOnlineView(View view) {
        this.onlineView = view;
    }
}
