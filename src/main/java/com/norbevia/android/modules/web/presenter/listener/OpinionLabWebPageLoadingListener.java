/*
 * Closes the embedded browser when a page finishes on the survey's rate confirmation URL or when
 * the finished URL is null. Every other page goes to the base listener.
 */
package com.norbevia.android.modules.web.presenter.listener;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.modules.web.view.EmbeddedBrowserView;

public class OpinionLabWebPageLoadingListener extends WebPageLoadingListener {
    /**
     * String.matches needs a whole-string match, so rate.asp and rate12.asp match but a URL with a
     * query after .asp does not.
     */
    private static final String CONFIRMATION_URL_REGEXP = "https://secure\\.opinionlab\\.com/rate\\d*\\.asp";

    public OpinionLabWebPageLoadingListener(EmbeddedBrowserView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (url == null || url.matches(CONFIRMATION_URL_REGEXP)) {
            // exit embedded browser and return to requester activity
            getActivity().finish();
        } else {
            super.onPageFinished(webView, url);
        }
    }

}
