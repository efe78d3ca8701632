package com.norbevia.android.presentation.web.presenter.client.listener;

import android.webkit.WebView;

/**
 * Told when the survey's web view is scrolled.
 */
public interface OpinionLabScrollListener {

    void onScrollChanged(WebView view, int scrollX, int scrollY);
}
