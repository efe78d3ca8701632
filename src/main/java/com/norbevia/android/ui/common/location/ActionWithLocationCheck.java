package com.norbevia.android.ui.common.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs an action that needs the device's location: at once when the app may read it, otherwise it
 * asks for the permission instead.
 */
public class ActionWithLocationCheck {

    private static final int LOCATION_REQUEST_CODE = 51;

    private final Activity activity;

    public ActionWithLocationCheck(Activity activity) {
        this.activity = activity;
    }

    public void execute(Runnable action) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            action.run();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }
}
