package com.norbevia.android.modules.tablet.common.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

/**
 * The tablet screens' action bar: its home icon goes back (up), as their back button does.
 */
public final class ActionBarMenuHandler {

    private ActionBarMenuHandler() {
    }

    public static void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * @return true when the item was the home icon, which went back
     */
    public static boolean handleOptionsItem(MenuItem item, Activity activity) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
