package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's progress page controller.
 */
public class ProgressPageController implements PageController {

    private final Activity activity;

    public ProgressPageController(Activity activity) {
        this.activity = activity;
    }
}
