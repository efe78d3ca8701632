/*
 * Keeps the screen's up button in step with the activity's action bar; each setter leaves the bar
 * alone when the activity has none.
 */
package com.norbevia.android.ui.common.presenter.base.activity;

import android.app.Activity;

/**
 * The screen's header bar; its navigation (up) button can be hidden.
 */
public class Toolbar {

    private final Activity activity;
    private boolean navigationVisible = true;

    public Toolbar(Activity activity) {
        this.activity = activity;
    }

    public void setNavigationVisible(boolean visible) {
        // Stored before the action-bar check, so isNavigationVisible reports the last requested
        // value even on a screen without an action bar.
        navigationVisible = visible;
        if (activity.getActionBar() != null) {
            activity.getActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    public boolean isNavigationVisible() {
        return navigationVisible;
    }

    public void setNavigationIcon(int iconRes) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setHomeAsUpIndicator(iconRes);
        }
    }
}
