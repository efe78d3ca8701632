package com.norbevia.android.presentation.web.presenter.client.listener;

import android.webkit.WebView;

/**
 * Told when a page of the survey has finished loading.
 */
public interface OpinionLabPageListener {

    void onPageFinished(WebView view, String url);
}
