package com.norbevia.android.presentation.web.view;

import android.view.View;

/**
 * The views of the survey's inline loader: its web view, loading indicator and error text.
 */
public class OpinionLabWebView extends WebViewHolder {

    public OpinionLabWebView(View root) {
        super(root);
    }

    public View getLoadingIndicator() {
        return getProgressView();
    }
}
