package com.norbevia.android.modules.tablet.common.activity;

import android.app.Activity;
import android.view.MenuItem;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;

/**
 * The tablet hotel screens' action bar menu: the up icon goes back, as on the other tablet screens.
 * The menu holds no other item.
 */
public final class TabletMenuHandler {

    private TabletMenuHandler() {
    }

    /**
     * @return true when the item was handled
     */
    public static boolean onMenuItemSelected(MenuItem item, Activity activity, SearchModel searchModel, HotelDetailsContext hotelDetailsContext) {
        return ActionBarMenuHandler.handleOptionsItem(item, activity);
    }
}
