/*
 * Only the activity is held. No event is overridden, so the interface's defaults answer every page
 * event.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's location page controller.
 */
public class LocationPageController implements PageController {

    private final Activity activity;

    public LocationPageController(Activity activity) {
        this.activity = activity;
    }
}
