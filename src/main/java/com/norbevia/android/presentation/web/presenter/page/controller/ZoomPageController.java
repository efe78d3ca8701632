package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The embedded browser's zoom page controller: each page can be zoomed with the fingers, without
 * the on-screen zoom buttons.
 */
public class ZoomPageController implements PageController {

    private final Activity activity;

    public ZoomPageController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        WebSettings settings = view.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
