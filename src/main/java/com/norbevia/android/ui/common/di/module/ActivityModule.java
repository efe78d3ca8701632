package com.norbevia.android.ui.common.di.module;

import android.app.Activity;

/**
 * What an activity component is built from: the activity.
 */
public class ActivityModule {

    private final Activity activity;
    private String flow = "start";

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public ActivityModule build() {
        return this;
    }

    /**
     * The component reports that the user skipped the activity's flow.
     */
    public ActivityModule skipFlow() {
        flow = "skip";
        return this;
    }

    /**
     * The component reports that the user completed the activity's flow.
     */
    public ActivityModule completeFlow() {
        flow = "complete";
        return this;
    }

    public String getFlow() {
        return flow;
    }

    public Activity getActivity() {
        return activity;
    }
}
