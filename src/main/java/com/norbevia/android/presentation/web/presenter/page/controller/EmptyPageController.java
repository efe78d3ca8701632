package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The booking screen's additional controller, on its web view.
 */
public class EmptyPageController implements PageController {

    private final Activity activity;
    private final WebView webView;

    public EmptyPageController(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
