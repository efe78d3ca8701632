package com.norbevia.android.common.navigation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.web.presenter.TabletHotelsRewardsEmbeddedBrowserActivity;

/**
 * Opens the pages that menus link to: pick the link, then navigate to it.
 */
public class LinkNavigator {

    private Activity activity;

    private Intent intent;

    /**
     * The welcome rewards (rewards programme) page.
     */
    public LinkNavigator toWelcomeRewards(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, TabletHotelsRewardsEmbeddedBrowserActivity.class);
        return this;
    }

    public void navigate() {
        activity.startActivity(intent);
    }
}
