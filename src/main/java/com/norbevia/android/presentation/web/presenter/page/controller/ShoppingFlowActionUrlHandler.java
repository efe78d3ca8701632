package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

/**
 * The shopping flow's controller of the actions its pages ask for. No file of the tree names an
 * address or event that it answers.
 */
public class ShoppingFlowActionUrlHandler implements PageController {

    private final Activity activity;

    public ShoppingFlowActionUrlHandler(Activity activity) {
        this.activity = activity;
    }
}
