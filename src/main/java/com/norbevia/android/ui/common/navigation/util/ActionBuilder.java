package com.norbevia.android.ui.common.navigation.util;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Builds the actions that open the web pages of the cancellation flow.
 */
public class ActionBuilder {

    /**
     * The booking's cancel page, in the embedded browser.
     */
    public UrlAction openCancelUrl(Activity activity, String cancelUrl) {
        return new UrlAction(activity, new Intent(activity, EmbeddedBrowserWithToolbarActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), cancelUrl));
    }
}
