package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * The embedded browser's cookie page controller: once a page has loaded, the cookies it set (its
 * session among them) are written to storage, so they outlive the screen.
 */
public class CookiePageController implements PageController {

    private final Activity activity;

    public CookiePageController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CookieManager.getInstance().flush();
    }
}
