/*
 * Holds the activity. With no override, every page event gets the interface's default: nothing is
 * done and no address is taken.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's consent page controller.
 */
public class ConsentPageController implements PageController {

    private final Activity activity;

    public ConsentPageController(Activity activity) {
        this.activity = activity;
    }
}
