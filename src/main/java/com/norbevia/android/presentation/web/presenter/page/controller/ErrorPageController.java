package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's error page controller.
 */
public class ErrorPageController implements PageController {

    private final Activity activity;

    public ErrorPageController(Activity activity) {
        this.activity = activity;
    }
}
