package com.norbevia.android.presentation.web.presenter.page.controller;

import android.webkit.WebView;

import com.norbevia.android.ui.common.navigation.request.NavigationRequestBuilder;

/**
 * The embedded browser's controller of the pages that navigate to other screens: an address that
 * no web page answers (a phone number, a mail address, a store or map link) goes to the app that
 * opens it, and the web view does not load it.
 */
public class NavigationPageController implements PageController {

    private final NavigationRequestBuilder requestBuilder;

    public NavigationPageController(NavigationRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        if (!requestBuilder.isOutsideAddress(url)) {
            return false;
        }
        requestBuilder.startViewRequest(url);
        return true;
    }
}
