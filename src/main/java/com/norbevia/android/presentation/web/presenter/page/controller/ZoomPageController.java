package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's zoom page controller.
 */
public class ZoomPageController implements PageController {

    private final Activity activity;

    public ZoomPageController(Activity activity) {
        this.activity = activity;
    }
}
