/*
 * Holds the activity only. It overrides no event, so it takes no address and acts on no page
 * event.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's click page controller.
 */
public class ClickPageController implements PageController {

    private final Activity activity;

    public ClickPageController(Activity activity) {
        this.activity = activity;
    }
}
