package com.norbevia.android.ui.common.navigation.util;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;

/**
 * Opens a page in a screen of the app, where a screen answers.
 */
public class UrlAction {

    private final NavigationTarget target;

    public UrlAction(Activity activity, Intent intent) {
        this.target = new NavigationTarget(activity, intent, false);
    }

    /**
     * True when the page was opened.
     */
    public boolean start() {
        if (!target.canLaunch()) {
            return false;
        }
        target.launch();
        return true;
    }
}
