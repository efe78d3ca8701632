/*
 * Positive button of the GPS-off dialog in FindLocalDealsListener, which is its only user here; it
 * ignores the button code and opens the location settings.
 */
package com.norbevia.android.modules.menu.presenter.listener;

import android.content.DialogInterface;

public class GPSSettingsOnClickListener implements DialogInterface.OnClickListener {
    private final FindLocalDealsListener currentLocationListener;

    public GPSSettingsOnClickListener(FindLocalDealsListener currentLocationListener) {
        this.currentLocationListener = currentLocationListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        currentLocationListener.launchGPSOptions();
    }
}
