package com.norbevia.android.presentation.web.view;

import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.norbevia.android.R;

/**
 * The views of an embedded page: the web view, its progress indicator and its error text.
 */
public class WebViewHolder {

    private final WebView webView;
    private final View progressView;
    private final View errorView;

    public WebViewHolder(Window window) {
        this(window.getDecorView());
    }

    public WebViewHolder(View root) {
        webView = root.findViewById(R.id.embedded_web_view);
        progressView = root.findViewById(R.id.embedded_progress);
        errorView = root.findViewById(R.id.embedded_error);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Null in a layout without one.
     */
    public View getProgressView() {
        return progressView;
    }

    /**
     * Null in a layout without one.
     */
    public View getErrorView() {
        return errorView;
    }
}
