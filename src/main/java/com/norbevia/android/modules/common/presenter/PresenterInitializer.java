package com.norbevia.android.modules.common.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.norbevia.android.util.DeviceUtils;

/**
 * The set-up that each of the older tree's base activities runs first in onCreate.
 */
public class PresenterInitializer {

    private final Activity activity;

    public PresenterInitializer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Tablets are locked to landscape, as the older tree's launch screen locks them; phones keep
     * the orientation of their manifest entry.
     */
    public void initialize() {
        if (DeviceUtils.isTablet(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
}
