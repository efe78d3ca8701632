package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;
import com.norbevia.android.presentation.web.view.WebViewHolder;

/**
 * The embedded browser's error page controller: a page that fails to load shows the
 * communication error of the screen's layout.
 */
public class ErrorPageController implements PageController {

    private final Activity activity;

    public ErrorPageController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewHelper.showCommunicationError(new WebViewHolder(activity.getWindow()));
    }
}
