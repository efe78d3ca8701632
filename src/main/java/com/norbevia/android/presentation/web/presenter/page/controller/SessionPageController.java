/*
 * Holds the activity and a boolean flag, the same pair that WebViewPageController takes. It
 * overrides no event, so it never takes an address.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The embedded browser's controller of the session pages.
 */
public class SessionPageController implements PageController {

    private final Activity activity;
    private final boolean useNewListener;

    public SessionPageController(Activity activity, boolean useNewListener) {
        this.activity = activity;
        this.useNewListener = useNewListener;
    }
}
