package com.norbevia.android.modules.tablet.hotel.details.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;

/**
 * A tap on the headline's price asks the hotel details screen to show the rooms and rates tab.
 */
public class PriceModuleClickListener implements View.OnClickListener {

    private final TabletHotelDetailsNavigator navigator;

    public PriceModuleClickListener(TabletHotelDetailsNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        navigator.showRoomsAndRates();
    }
}
