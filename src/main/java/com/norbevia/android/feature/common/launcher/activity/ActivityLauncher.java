package com.norbevia.android.feature.common.launcher.activity;

import android.app.Activity;

/**
 * Starts screens from the activity it is given; the booking screen's result handler is given one.
 */
public class ActivityLauncher {

    private final Activity activity;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }
}
