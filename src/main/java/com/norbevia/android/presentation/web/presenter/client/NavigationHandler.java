/*
 * Hands the web view's page events, and the progress and title a chrome client passes on, to one
 * listener per kind of event. Each listener is set on its own, and the latest setter call wins. An
 * event with no listener is dropped, except address loading, which then falls back to the web view
 * loading the address itself.
 */
package com.norbevia.android.presentation.web.presenter.client;

import android.graphics.Bitmap;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view's client: hands each event of the page to the listener registered for it. The web
 * view's progress and title reach it through the chrome client.
 */
public class NavigationHandler extends WebViewClient implements DownloadListener {

    public interface UrlLoadingListener {
        /**
         * True when the address is handled here and the web view must not load it.
         */
        boolean onUrlLoading(WebView view, String url);
    }

    public interface PageStartedListener {
        void onPageStarted(WebView view, String url);
    }

    public interface PageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    public interface ErrorListener {
        void onError(WebView view, int errorCode, String description, String failingUrl);
    }

    public interface ProgressListener {
        void onProgressChanged(WebView view, int progress);
    }

    public interface TitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    public interface PageDownloadListener {
        void onDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
    }

    /**
     * Each slot holds a single listener: setting another replaces it, and setting null stops that
     * event from going anywhere.
     */
    private UrlLoadingListener urlLoadingListener;
    private PageStartedListener pageStartedListener;
    private PageFinishedListener pageFinishedListener;
    private ErrorListener errorListener;
    private ProgressListener progressListener;
    private TitleListener titleListener;
    private PageDownloadListener downloadListener;

    public void setUrlLoadingListener(UrlLoadingListener listener) {
        urlLoadingListener = listener;
    }

    public void setPageStartedListener(PageStartedListener listener) {
        pageStartedListener = listener;
    }

    public void setPageFinishedListener(PageFinishedListener listener) {
        pageFinishedListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setTitleListener(TitleListener listener) {
        titleListener = listener;
    }

    public void setDownloadListener(PageDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // With no listener this returns false, so the web view loads the address itself; otherwise
        // the listener's answer decides.
        return urlLoadingListener != null && urlLoadingListener.onUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (pageStartedListener != null) {
            pageStartedListener.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (pageFinishedListener != null) {
            pageFinishedListener.onPageFinished(view, url);
        }
    }

    /**
     * Only errors of the page itself count, not of its images or scripts.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of sub-resources are skipped, so a missing image never reports the whole page
        // as failed.
        if (errorListener != null && request.isForMainFrame()) {
            // The description is a CharSequence; String.valueOf turns a null one into the text
            // "null" instead of throwing.
            errorListener.onError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    /**
     * This is not a WebViewClient callback, so it runs only when a chrome client passes the
     * progress on.
     */
    public void onProgressChanged(WebView view, int progress) {
        if (progressListener != null) {
            progressListener.onProgressChanged(view, progress);
        }
    }

    /**
     * Like onProgressChanged, this runs only when a chrome client passes the title on.
     */
    public void onReceivedTitle(WebView view, String title) {
        if (titleListener != null) {
            titleListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (downloadListener != null) {
            downloadListener.onDownload(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }
}
