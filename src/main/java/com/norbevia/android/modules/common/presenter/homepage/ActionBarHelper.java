package com.norbevia.android.modules.common.presenter.homepage;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The home screen's action bar: its custom view (the inbox indicator), its menu and the drawer's
 * indicator.
 */
public class ActionBarHelper {

    private final AppCompatActivity activity;

    public ActionBarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The action bar shows the custom view that the screen set, and its menu is built again.
     */
    public void refresh() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
        }
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Shows or hides the indicator at the action bar's start that stands for the drawer.
     */
    public void setDrawerIndicatorEnabled(boolean enabled) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
