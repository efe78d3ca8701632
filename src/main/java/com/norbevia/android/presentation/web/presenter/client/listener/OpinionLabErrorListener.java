package com.norbevia.android.presentation.web.presenter.client.listener;

import android.webkit.WebView;

/**
 * Told when a page of the survey could not be loaded.
 */
public interface OpinionLabErrorListener {

    void onError(WebView view, int errorCode, String description, String failingUrl);
}
