package com.norbevia.android.modules.tablet.hotel.details.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;

/**
 * A tap asks the hotel details screen to show the guest reviews tab.
 */
public class RatingClickListener implements View.OnClickListener {

    private final TabletHotelDetailsNavigator navigator;

    public RatingClickListener(TabletHotelDetailsNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        navigator.showGuestReviews();
    }
}
