package com.norbevia.android.presentation.web.presenter.client.listener;

import android.webkit.WebView;

/**
 * Asked before the survey's web view loads an address.
 */
public interface OpinionLabNavigationListener {

    /**
     * True when the address is handled here and the web view must not load it.
     */
    boolean onUrlLoading(WebView view, String url);
}
