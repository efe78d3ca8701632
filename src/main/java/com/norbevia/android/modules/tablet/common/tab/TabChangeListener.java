package com.norbevia.android.modules.tablet.common.tab;

import android.app.ActionBar;

/**
 * Told when a tab of the tablet action bar is selected or left.
 */
public interface TabChangeListener {

    void onTabSelected(ActionBar.Tab tab);

    void onTabUnselected(ActionBar.Tab tab);
}
