package com.norbevia.android.util;

import android.support.v7.app.ActionBar;

/**
 * Helpers for the older screens' support action bar.
 */
public final class ActionBarUtils {

    private ActionBarUtils() {
    }

    /**
     * Shows the title on the screen's action bar; a screen without one shows none.
     */
    public static void setTitle(ActionBar actionBar, int titleResId) {
        if (actionBar != null) {
            actionBar.setTitle(titleResId);
        }
    }
}
