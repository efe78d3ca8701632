package com.norbevia.android.modules.tablet.hotel.details.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;

/**
 * A tap asks the hotel details screen to show the map tab.
 */
public class MapClickListener implements View.OnClickListener {

    private final TabletHotelDetailsNavigator navigator;

    public MapClickListener(TabletHotelDetailsNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        navigator.showMap();
    }
}
