package com.norbevia.android.presentation.web.presenter.setup;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.client.OpinionLabChromeClient;
import com.norbevia.android.presentation.web.presenter.client.OpinionLabHandlerRegistry;
import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;
import com.norbevia.android.presentation.web.view.OpinionLabWebView;

import java.util.Map;

/**
 * Sets up and drives the survey's web view.
 */
public final class OpinionLabWebBinder {

    private OpinionLabWebBinder() {
    }

    /**
     * JavaScript and DOM storage on, as for the embedded browser's pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(OpinionLabWebView webView) {
        WebSettings settings = webView.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * The registry takes the page's events and its scrolling; the chrome client (none when null)
     * the rest, handing the page's progress on to the registry. A later bind replaces an earlier
     * one.
     */
    public static void bind(OpinionLabWebView webView, OpinionLabHandlerRegistry handlerRegistry, WebChromeClient chromeClient) {
        WebView view = webView.getWebView();
        view.setWebViewClient(handlerRegistry);
        view.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) ->
                handlerRegistry.onScrollChanged(view, scrollX, scrollY));
        if (chromeClient instanceof OpinionLabChromeClient) {
            ((OpinionLabChromeClient) chromeClient).setHandlerRegistry(handlerRegistry);
        }
        view.setWebChromeClient(chromeClient);
    }

    /**
     * Loads the address with the extra headers (none when null).
     */
    public static void loadUrl(OpinionLabWebView webView, String url, Map<String, String> headers) {
        WebViewHelper.loadUrl(webView, url, headers);
    }

    /**
     * No page can be had: the loading indicator goes and the error text shows.
     */
    public static void showOfflineState(OpinionLabWebView webView) {
        if (webView.getLoadingIndicator() != null) {
            webView.getLoadingIndicator().setVisibility(View.GONE);
        }
        WebViewHelper.showCommunicationError(webView);
    }
}
