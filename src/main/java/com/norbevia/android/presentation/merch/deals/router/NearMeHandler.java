/*
 * Builds the near-me deals address from the app's base URL and a configured path, then opens it as
 * a web page from the given activity.
 */
package com.norbevia.android.presentation.merch.deals.router;

import android.app.Activity;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.util.UrlProvider;

/**
 * Opens the deals near the user: the local deals page of the company's site.
 */
public class NearMeHandler {

    private final Activity activity;
    private final ActionBuilder actionBuilder;

    public NearMeHandler(Activity activity, ActionBuilder actionBuilder) {
        this.activity = activity;
        this.actionBuilder = actionBuilder;
    }

    public void showNearMe() {
        // The two strings are joined with no separator added, so the slash between them must come
        // from one of them; the built action is started at once.
        actionBuilder.openWebPage(activity, UrlProvider.getBaseUrl() + ConfigService.getString(ConfigKey.DEALS_NEAR_ME_URL)).start();
    }
}
