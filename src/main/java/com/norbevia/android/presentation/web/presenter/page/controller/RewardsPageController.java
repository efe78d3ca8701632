/*
 * Holds the activity, the user service and the web view it was built for. No event is overridden,
 * so addresses pass on to the controllers after it and page events do nothing here.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.WebView;
import com.norbevia.android.logic.user.UserService;

/**
 * The embedded browser's controller of the rewards pages.
 */
public class RewardsPageController implements PageController {

    private final Activity activity;
    private final UserService userService;
    private final WebView webView;

    public RewardsPageController(Activity activity, UserService userService, WebView webView) {
        this.activity = activity;
        this.userService = userService;
        this.webView = webView;
    }
}
