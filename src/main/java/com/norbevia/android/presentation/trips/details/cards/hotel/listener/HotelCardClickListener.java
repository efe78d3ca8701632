package com.norbevia.android.presentation.trips.details.cards.hotel.listener;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.modules.common.widget.card.footer.FooterView;
import com.norbevia.android.modules.common.widget.card.footer.model.FooterActionItem;
import com.norbevia.android.presentation.trips.details.cards.hotel.view.HotelCardViewHolder;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsActivity;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;

/**
 * The hotel card's taps: the address and map links open the hotel's place in the map app, the
 * action button the directions to it, and the footer the hotel's details.
 */
public class HotelCardClickListener implements View.OnClickListener, FooterView.FooterActionListener {

    private final TripDetailsActivity activity;
    private final HotelCardViewHolder viewHolder;
    private final DestinationOmnitureTracker omnitureTracker;

    public HotelCardClickListener(TripDetailsActivity activity, HotelCardViewHolder viewHolder, DestinationOmnitureTracker omnitureTracker) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.omnitureTracker = omnitureTracker;
    }

    @Override
    public void onClick(View view) {
        if (view == viewHolder.getActionButton()) {
            activity.openDirections();
        } else if (view == viewHolder.getAddressLink() || view == viewHolder.getMapLink()) {
            omnitureTracker.trackView();
            activity.openLocation();
        }
    }

    @Override
    public void onActionClick(FooterActionItem item) {
        activity.showSubpage(TripSubPage.ABOUT_THIS_HOTEL, new Bundle());
    }
}
