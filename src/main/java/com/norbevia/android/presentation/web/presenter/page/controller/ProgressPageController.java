package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;
import com.norbevia.android.presentation.web.view.WebViewHolder;

/**
 * The embedded browser's progress page controller: the progress of the screen's layout shows
 * while a page loads, and hides when it has loaded or failed.
 */
public class ProgressPageController implements PageController {

    private final Activity activity;

    public ProgressPageController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        setProgressVisible(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        setProgressVisible(false);
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        WebViewHelper.setProgressVisible(activity, new WebViewHolder(activity.getWindow()), visible);
    }
}
