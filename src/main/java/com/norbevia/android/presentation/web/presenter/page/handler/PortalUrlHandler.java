package com.norbevia.android.presentation.web.presenter.page.handler;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

/**
 * The customer care portal's controller, added after the page controllers that its base builds.
 */
public class PortalUrlHandler implements PageController {

    private final Activity activity;

    public PortalUrlHandler(Activity activity) {
        this.activity = activity;
    }
}
