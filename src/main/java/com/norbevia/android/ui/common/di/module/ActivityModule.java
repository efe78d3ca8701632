package com.norbevia.android.ui.common.di.module;

import android.app.Activity;

/**
 * What an activity component is built from: the activity.
 */
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public ActivityModule build() {
        return this;
    }

    public Activity getActivity() {
        return activity;
    }
}
