/*
 * Keeps the activity alone. It overrides no event, so onUrlLoading answers false and the callbacks
 * do nothing.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's message page controller.
 */
public class MessagePageController implements PageController {

    private final Activity activity;

    public MessagePageController(Activity activity) {
        this.activity = activity;
    }
}
