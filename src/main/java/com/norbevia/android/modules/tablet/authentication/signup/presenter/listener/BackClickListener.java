package com.norbevia.android.modules.tablet.authentication.signup.presenter.listener;

import android.app.Activity;
import android.view.View;

/**
 * The second page's back link: goes back as the back key does (to the first page).
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
