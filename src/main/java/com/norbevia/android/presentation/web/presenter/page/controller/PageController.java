package com.norbevia.android.presentation.web.presenter.page.controller;

import android.webkit.WebView;

/**
 * One of the handlers that an embedded browser screen builds for its page: the screen's navigation
 * builder routes each event of the page to its controllers, in the order the screen added them.
 * A controller answers only the events that concern it.
 */
public interface PageController {

    /**
     * True when this controller takes the address: the web view does not load it, and the
     * controllers after this one are not asked.
     */
    default boolean onUrlLoading(WebView view, String url) {
        return false;
    }

    default void onPageStarted(WebView view, String url) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
