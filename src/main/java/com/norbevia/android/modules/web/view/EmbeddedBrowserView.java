/*
 * Looks up the embedded browser's web view, home button and progress bar once from a window and
 * hands the same instances out through getters, so callers avoid repeated lookups and casts.
 */
package com.norbevia.android.modules.web.view;

import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.norbevia.android.R;

/**
 * View remembering all UI elements needed for the embedded browser.
 */
public class EmbeddedBrowserView {
    
    private final WebView webView;
    
    private final ImageButton homeButton;
    
    private final ProgressBar progressBar;

    /**
     * The window's layout must already be set, because a missing id leaves a field null and a view
     * of another type fails its cast here.
     */
    public EmbeddedBrowserView(Window container) {
        webView = (WebView)container.findViewById(R.id.web_p_embeddedbrowser_webview);
        homeButton = (ImageButton)container.findViewById(R.id.web_p_embeddedbrowser_title_btn_home);
        progressBar = (ProgressBar)container.findViewById(R.id.web_p_embeddedbrowser_title_progress);
    }
    
    public WebView getWebView() {
        return webView;
    }
    
    public ImageButton getHomeButton() {
        return homeButton;
    }
    
    public ProgressBar getProgressBar() {
        return progressBar;
    }
    
}
