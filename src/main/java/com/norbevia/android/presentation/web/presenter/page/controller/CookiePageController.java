package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's cookie page controller.
 */
public class CookiePageController implements PageController {

    private final Activity activity;

    public CookiePageController(Activity activity) {
        this.activity = activity;
    }
}
