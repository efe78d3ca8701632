package com.norbevia.android.presentation.web.view;

import android.view.Window;

/**
 * The views of an embedded page, looked up in the screen's window.
 */
public class WindowWebViewHolder extends WebViewHolder {

    public WindowWebViewHolder(Window window) {
        super(window);
    }
}
