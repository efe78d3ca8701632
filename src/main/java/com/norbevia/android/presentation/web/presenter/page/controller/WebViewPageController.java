package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's controller of the web view's own pages.
 */
public class WebViewPageController implements PageController {

    private final Activity activity;
    private final boolean useNewListener;

    public WebViewPageController(Activity activity, boolean useNewListener) {
        this.activity = activity;
        this.useNewListener = useNewListener;
    }
}
