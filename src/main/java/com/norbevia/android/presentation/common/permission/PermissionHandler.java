/*
 * Lets callers check one permission and, if it is missing, request it. The grant or denial arrives
 * later in the activity's onRequestPermissionsResult, under the request code passed here.
 */
package com.norbevia.android.presentation.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for a screen's runtime permissions.
 */
public class PermissionHandler {

    private final Activity activity;

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
