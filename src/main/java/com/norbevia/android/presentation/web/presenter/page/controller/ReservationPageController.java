/*
 * Holds the activity and the web view, as EmptyPageController does. With no event overridden,
 * onUrlLoading returns false and the other callbacks do nothing.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The embedded browser's controller of the reservation pages.
 */
public class ReservationPageController implements PageController {

    private final Activity activity;
    private final WebView webView;

    public ReservationPageController(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
