package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

import com.norbevia.android.ui.common.base.listener.ResultListener;

/**
 * The shopping flow's controller of its own pages, with the screen's callback for their answers.
 * No file of the tree names an address or event that it answers.
 */
public class ShoppingFlowUrlHandler implements PageController {

    private final Activity activity;
    private final ResultListener<Object> callback;

    public ShoppingFlowUrlHandler(Activity activity, ResultListener<Object> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
