/*
 * Holds the activity only. It overrides nothing, so each page event is left to the interface
 * defaults.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's state page controller.
 */
public class StatePageController implements PageController {

    private final Activity activity;

    public StatePageController(Activity activity) {
        this.activity = activity;
    }
}
