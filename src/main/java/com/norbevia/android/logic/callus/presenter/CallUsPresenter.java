package com.norbevia.android.logic.callus.presenter;

import android.app.Activity;

import com.norbevia.android.logic.analytics.ScreenTracker;

/**
 * The call-us dialog's presenter: each time the dialog shows, it names the call-us screen to the
 * analytics.
 */
public class CallUsPresenter {

    static final String SCREEN_NAME = "CallUsDialog";

    private final Activity activity;

    public CallUsPresenter(Activity activity) {
        this.activity = activity;
    }

    public void onResume() {
        ScreenTracker.getInstance().setCurrentScreen(SCREEN_NAME, activity);
    }
}
