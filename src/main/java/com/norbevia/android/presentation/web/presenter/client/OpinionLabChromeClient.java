package com.norbevia.android.presentation.web.presenter.client;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The survey dialog's chrome client: the page's progress goes on to the handler registry that the
 * web view is bound to.
 */
public class OpinionLabChromeClient extends WebChromeClient {

    private OpinionLabHandlerRegistry handlerRegistry;

    /**
     * The dialog's host activity; the survey asks nothing of it.
     */
    public OpinionLabChromeClient(Activity activity) {
    }

    public void setHandlerRegistry(OpinionLabHandlerRegistry handlerRegistry) {
        this.handlerRegistry = handlerRegistry;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (handlerRegistry != null) {
            handlerRegistry.onProgressChanged(view, newProgress);
        }
    }
}
