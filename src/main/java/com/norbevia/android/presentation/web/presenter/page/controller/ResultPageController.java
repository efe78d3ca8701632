/*
 * Holds just the activity. Having no overrides, it acts on no page event and takes no address.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's result page controller.
 */
public class ResultPageController implements PageController {

    private final Activity activity;

    public ResultPageController(Activity activity) {
        this.activity = activity;
    }
}
