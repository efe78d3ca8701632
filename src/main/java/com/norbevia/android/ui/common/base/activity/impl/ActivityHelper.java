package com.norbevia.android.ui.common.base.activity.impl;

import androidx.appcompat.widget.Toolbar;

import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

/**
 * Sets up a screen's toolbar once it is the action bar: its up button goes back.
 */
public class ActivityHelper {

    private final HcomBaseActivity activity;

    public ActivityHelper(HcomBaseActivity activity) {
        this.activity = activity;
    }

    public void setUp() {
        Toolbar toolbar = activity.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        }
    }
}
