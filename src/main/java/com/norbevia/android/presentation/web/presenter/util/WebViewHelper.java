package com.norbevia.android.presentation.web.presenter.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;
import com.norbevia.android.presentation.web.view.WebViewHolder;
import com.norbevia.android.ui.common.base.view.BackActionListener;
import com.norbevia.android.ui.web.model.PostRequest;

import java.util.Collections;
import java.util.Map;

/**
 * Sets up and drives the web view of an embedded page.
 */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    /**
     * The value of the X-Athena header sent with a posted page: the given value.
     */
    public static String buildHeaderValue(String value) {
        return value;
    }

    /**
     * Loads the address with the extra headers (none when null); the error text is hidden first.
     */
    public static void loadUrl(WebViewHolder holder, String url, Map<String, String> headers) {
        setErrorVisible(holder, false);
        holder.getWebView().loadUrl(url, headers != null ? headers : Collections.emptyMap());
    }

    /**
     * The path, when given, is appended to the address.
     */
    public static void loadUrl(WebViewHolder holder, String url, String path, Map<String, String> headers) {
        loadUrl(holder, path != null ? url + path : url, headers);
    }

    /**
     * The page could not be had: the error text shows over the web view.
     */
    public static void showCommunicationError(WebViewHolder holder) {
        setErrorVisible(holder, true);
    }

    public static void setProgressVisible(Activity activity, WebViewHolder holder, boolean visible) {
        if (holder.getProgressView() != null) {
            activity.runOnUiThread(() -> holder.getProgressView().setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }

    private static void setErrorVisible(WebViewHolder holder, boolean visible) {
        if (holder.getErrorView() != null) {
            holder.getErrorView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * JavaScript and DOM storage on; the handler takes the page's events and downloads, the chrome
     * client the rest. A full-screen page is laid out over the whole width of the view. The third
     * argument is false from every caller; what it switches is not shown.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebViewHolder holder, NavigationHandler handler, WebChromeClient chromeClient,
                                    boolean option, boolean fullScreen) {
        WebView webView = holder.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (fullScreen) {
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        webView.setWebViewClient(handler);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(handler);
    }

    /**
     * The settings of a web panel's view before it is bound: JavaScript and DOM storage on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebViewHolder holder) {
        WebSettings settings = holder.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Goes back in the page's history; false when there is none, so the screen handles back.
     */
    public static boolean handleBack(WebViewHolder holder, Activity activity, PostRequest postRequest, BackActionListener listener) {
        WebView webView = holder.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
