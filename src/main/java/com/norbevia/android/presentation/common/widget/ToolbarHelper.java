package com.norbevia.android.presentation.common.widget;

import androidx.appcompat.app.ActionBar;

/**
 * Sets up a screen's action bar; a screen without one is left as it is.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    public static void setTitle(ActionBar actionBar, int titleRes) {
        if (actionBar != null) {
            actionBar.setTitle(titleRes);
        }
    }

    /**
     * The title, with the up button shown.
     */
    public static void setupActionBar(ActionBar actionBar, int titleRes) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(titleRes);
        }
    }
}
