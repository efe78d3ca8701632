package com.norbevia.android.presentation.web.presenter.client.listener;

import android.webkit.WebView;

/**
 * Told how far the survey's page has loaded, from 0 to 100.
 */
public interface OpinionLabProgressListener {

    void onProgressChanged(WebView view, int progress);
}
