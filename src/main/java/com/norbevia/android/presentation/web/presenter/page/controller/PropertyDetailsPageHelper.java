package com.norbevia.android.presentation.web.presenter.page.controller;

import com.norbevia.android.feature.common.navigation.request.PropertyDetailsRequest;
import com.norbevia.android.presentation.web.view.WebViewHolder;

/**
 * The booking screen's first page helper: it is given the request that opens the property's
 * details page.
 */
public class PropertyDetailsPageHelper implements PageHelper {

    private final WebViewHolder webViewHolder;
    private final PropertyDetailsRequest request;

    public PropertyDetailsPageHelper(WebViewHolder webViewHolder, PropertyDetailsRequest request) {
        this.webViewHolder = webViewHolder;
        this.request = request;
    }
}
