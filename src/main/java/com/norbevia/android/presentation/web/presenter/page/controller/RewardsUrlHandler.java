package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

/**
 * The shopping flow's controller of the rewards pages, with the navigation it opens screens by.
 * No file of the tree names an address or event that it answers.
 */
public class RewardsUrlHandler implements PageController {

    private final Activity activity;
    private final ActionBuilder actionBuilder;

    public RewardsUrlHandler(Activity activity, ActionBuilder actionBuilder) {
        this.activity = activity;
        this.actionBuilder = actionBuilder;
    }
}
