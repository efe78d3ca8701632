package com.norbevia.android.logic.analytics;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Tells Firebase Analytics which screen the user is on, so its events are attributed to it.
 */
public final class ScreenTracker {

    private static final ScreenTracker INSTANCE = new ScreenTracker();

    private ScreenTracker() {
    }

    public static ScreenTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Names the screen shown in the given activity; nothing is tracked without an activity.
     */
    public void setCurrentScreen(String screenName, Activity activity) {
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
        }
    }
}
