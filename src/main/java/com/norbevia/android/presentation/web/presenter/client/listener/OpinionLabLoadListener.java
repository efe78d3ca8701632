package com.norbevia.android.presentation.web.presenter.client.listener;

import android.webkit.WebView;

/**
 * Told when the survey's web view starts loading a page.
 */
public interface OpinionLabLoadListener {

    void onPageStarted(WebView view, String url);
}
