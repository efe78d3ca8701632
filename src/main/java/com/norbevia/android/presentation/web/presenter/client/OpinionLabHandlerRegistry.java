package com.norbevia.android.presentation.web.presenter.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabErrorListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabLoadListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabNavigationListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabPageListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabProgressListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabScrollListener;

/**
 * The survey web view's client: hands each event of the page to the listener registered for it.
 * Progress comes in through the chrome client and scrolling through the web view.
 */
public class OpinionLabHandlerRegistry extends WebViewClient {

    private OpinionLabLoadListener loadListener;
    private OpinionLabErrorListener errorListener;
    private OpinionLabNavigationListener navigationListener;
    private OpinionLabScrollListener scrollListener;
    private OpinionLabPageListener pageListener;
    private OpinionLabProgressListener progressListener;

    public void setLoadListener(OpinionLabLoadListener listener) {
        loadListener = listener;
    }

    public void setErrorListener(OpinionLabErrorListener listener) {
        errorListener = listener;
    }

    public void setNavigationListener(OpinionLabNavigationListener listener) {
        navigationListener = listener;
    }

    public void setScrollListener(OpinionLabScrollListener listener) {
        scrollListener = listener;
    }

    public void setPageListener(OpinionLabPageListener listener) {
        pageListener = listener;
    }

    public void setProgressListener(OpinionLabProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return navigationListener != null && navigationListener.onUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (loadListener != null) {
            loadListener.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }
    }

    /**
     * Only errors of the page itself count, not of its images or scripts.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (errorListener != null && request.isForMainFrame()) {
            errorListener.onError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    public void onProgressChanged(WebView view, int progress) {
        if (progressListener != null) {
            progressListener.onProgressChanged(view, progress);
        }
    }

    public void onScrollChanged(WebView view, int scrollX, int scrollY) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(view, scrollX, scrollY);
        }
    }
}
