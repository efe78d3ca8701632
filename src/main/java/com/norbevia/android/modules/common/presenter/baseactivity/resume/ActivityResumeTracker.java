package com.norbevia.android.modules.common.presenter.baseactivity.resume;

import android.app.Activity;

import com.norbevia.android.logic.tracking.ActivityTracker;

/**
 * Notes a resumed activity of the older tree as the one in front.
 */
public final class ActivityResumeTracker {

    private ActivityResumeTracker() {
    }

    public static void track(Activity activity) {
        ActivityTracker.getInstance().setCurrentActivity(activity);
    }
}
