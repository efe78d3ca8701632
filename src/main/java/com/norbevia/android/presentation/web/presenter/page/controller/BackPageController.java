package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's controller of the pages that go back.
 */
public class BackPageController implements PageController {

    private final Activity activity;

    public BackPageController(Activity activity) {
        this.activity = activity;
    }
}
