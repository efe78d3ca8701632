package com.norbevia.android.presentation.web.presenter.navigation;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The embedded browser's navigation: the web view loads each address itself, the progress shows
 * while a page loads, and a page that fails to load shows the communication error.
 */
public class NavigationBuilderImpl implements NavigationBuilder {

    private final WebViewHolder webViewHolder;
    private final Activity activity;
    private final List<PageController> pageControllers;
    private final List<PageController> additionalPageControllers = new ArrayList<>();
    private String decodedUrl;

    public NavigationBuilderImpl(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers) {
        this.webViewHolder = webViewHolder;
        this.activity = activity;
        this.pageControllers = pageControllers;
    }

    @Override
    public void setAdditionalPageControllers(List<PageController> pageControllers) {
        additionalPageControllers.clear();
        additionalPageControllers.addAll(pageControllers);
    }

    @Override
    public void setDecodedUrl(String decodedUrl) {
        this.decodedUrl = decodedUrl;
    }

    protected WebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    protected Activity getActivity() {
        return activity;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        WebViewHelper.setProgressVisible(activity, webViewHolder, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewHelper.setProgressVisible(activity, webViewHolder, false);
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewHelper.setProgressVisible(activity, webViewHolder, false);
        WebViewHelper.showCommunicationError(webViewHolder);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }
}
