/*
 * Stores the activity only. With every event left at the default, it takes no address.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's scroll page controller.
 */
public class ScrollPageController implements PageController {

    private final Activity activity;

    public ScrollPageController(Activity activity) {
        this.activity = activity;
    }
}
