/*
 * Sends an embedded browser's page events to an ordered list of page controllers: the screen's own
 * list, read at each event, followed by a replaceable list of additional ones. Address loading
 * stops at the first controller that takes the address, while start, finish and error go to every
 * controller. Progress, title and download events are accepted but do nothing here.
 */
package com.norbevia.android.presentation.web.presenter.navigation;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The embedded browser's navigation: each event of the page goes to the screen's page controllers
 * and then to the additional ones, in order. An address that no controller takes is loaded by the
 * web view itself.
 */
public class NavigationBuilderImpl implements NavigationBuilder {

    private final WebViewHolder webViewHolder;
    private final Activity activity;
    private final List<PageController> pageControllers;
    /**
     * This list is final, so setAdditionalPageControllers changes its contents instead of
     * replacing it. The caller's list is copied, not kept.
     */
    private final List<PageController> additionalPageControllers = new ArrayList<>();
    private String decodedUrl;

    public NavigationBuilderImpl(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers) {
        this.webViewHolder = webViewHolder;
        this.activity = activity;
        this.pageControllers = pageControllers;
    }

    @Override
    public void setAdditionalPageControllers(List<PageController> pageControllers) {
        // Clearing and then adding replaces the earlier controllers. A null argument makes addAll
        // throw after the clear has already emptied the list.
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

    /**
     * The screen's controllers, then the additional ones. The screen's list is read at each event,
     * so controllers that it adds later are asked too.
     */
    protected List<PageController> getAllPageControllers() {
        // A new list is built for each event, so a controller added to either list during dispatch
        // does not disturb the loop.
        List<PageController> all = new ArrayList<>();
        // A null screen list is allowed and counts as empty.
        if (pageControllers != null) {
            all.addAll(pageControllers);
        }
        all.addAll(additionalPageControllers);
        return all;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        for (PageController controller : getAllPageControllers()) {
            // The first controller that returns true ends the search. With controllers [A, B] and
            // A taking the address, B is not asked and the web view does not load it.
            if (controller.onUrlLoading(view, url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        for (PageController controller : getAllPageControllers()) {
            controller.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (PageController controller : getAllPageControllers()) {
            controller.onPageFinished(view, url);
        }
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        for (PageController controller : getAllPageControllers()) {
            controller.onError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * These three events reach this class but are ignored; a subclass overrides them to act on
     * them.
     */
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
