package com.norbevia.android.modules.hotel.tabs.presenter.listener;

import android.widget.TabHost;

import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;

/**
 * A tab of the hotel details was selected: the options menu, which the selected tab prepares, is
 * made again for it.
 */
public class HotelDetailsTabChangeListener implements TabHost.OnTabChangeListener {

    private final HotelDetailsTabsActivity activity;

    public HotelDetailsTabChangeListener(HotelDetailsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.supportInvalidateOptionsMenu();
    }
}
