package com.norbevia.android.ui.common.navigation.builder;

import android.app.Activity;

/**
 * Collects what a navigation action needs: the screen it starts from.
 */
public class ActionBuilder {

    private Activity activity;

    public ActionBuilder from(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }
}
