package com.norbevia.android.presentation.web.presenter.client.interceptor;

import android.webkit.WebView;

/**
 * Takes the addresses it should intercept away from the web view: the web view does not load
 * them, and the interceptor is told of each one instead.
 */
public abstract class UrlInterceptor implements UrlHandler {

    protected abstract boolean shouldIntercept(String destinationUrl);

    protected abstract void onUrlMatched(String destinationUrl);

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        if (url == null || !shouldIntercept(url)) {
            return false;
        }
        onUrlMatched(url);
        return true;
    }
}
