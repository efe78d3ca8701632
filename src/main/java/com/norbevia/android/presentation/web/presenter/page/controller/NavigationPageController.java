package com.norbevia.android.presentation.web.presenter.page.controller;

import com.norbevia.android.ui.common.navigation.request.NavigationRequestBuilder;

/**
 * The embedded browser's controller of the pages that navigate to other screens.
 */
public class NavigationPageController implements PageController {

    private final NavigationRequestBuilder requestBuilder;

    public NavigationPageController(NavigationRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }
}
