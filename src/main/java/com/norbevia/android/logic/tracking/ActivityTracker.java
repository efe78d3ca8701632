/*
 * Shares one holder of the activity in front: each setCurrentActivity replaces it, and
 * getCurrentActivity returns null until one is set.
 */
package com.norbevia.android.logic.tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, for tracking calls that need it.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Weak, so a closed activity can still be collected; get then answers null.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
