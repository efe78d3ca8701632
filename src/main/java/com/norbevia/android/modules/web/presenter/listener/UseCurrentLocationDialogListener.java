/*
 * Answers a WebView geolocation permission prompt from a dialog button: the positive button grants
 * location access to the origin, and any other button denies it.
 */
package com.norbevia.android.modules.web.presenter.listener;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public class UseCurrentLocationDialogListener implements DialogInterface.OnClickListener {

    private final String origin;
    private final GeolocationPermissions.Callback callback;

    public UseCurrentLocationDialogListener(String origin, GeolocationPermissions.Callback callback) {
        super();
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean useCurrentLocation = false;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            useCurrentLocation = true;
        }
        // Passing false for retain means the answer is not remembered, so a later request from the
        // origin asks again.
        callback.invoke(origin, useCurrentLocation, false);
    }

}
