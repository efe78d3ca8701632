package com.norbevia.android.modules.hotel.common.menu;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;

/**
 * Prepares the hotel details tabs' options menu (the tabs screen's hot_det_p_ab_menu) for the tab
 * shown: each tab offers to change the search.
 */
public final class OptionsMenuHelper {

    private OptionsMenuHelper() {
    }

    public static void setupMenu(Menu menu) {
        MenuItem changeSearch = menu.findItem(R.id.hot_det_change_search);
        if (changeSearch != null) {
            changeSearch.setVisible(true);
            changeSearch.setEnabled(true);
        }
    }
}
