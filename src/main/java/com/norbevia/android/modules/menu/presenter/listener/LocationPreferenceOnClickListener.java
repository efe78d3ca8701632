/*
 * Positive button of the location-preference dialog: it first stores the preference as allowed,
 * then starts fetching the location with the progress dialog.
 */
package com.norbevia.android.modules.menu.presenter.listener;

import android.content.DialogInterface;

class LocationPreferenceOnClickListener implements DialogInterface.OnClickListener {
    private final FindLocalDealsListener listener;

    LocationPreferenceOnClickListener(FindLocalDealsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.enableLocationPreference();
        listener.getCurrentLocation();
    }
}
