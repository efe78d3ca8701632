/*
 * Holds the views of one room card of the price breakdown, looked up by id once in the card's root
 * view and returned unchanged by the getters. Its seven text views match RoomPriceModel's display
 * fields by name.
 */
package com.norbevia.android.presentation.trips.details.subpage.price_breakdown.viewholder;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of one room of the price breakdown.
 */
public class RoomPriceViewHolder {

    private final TextView roomNameText;
    private final TextView subtitleText;
    private final TextView occupancyText;
    /**
     * The adult and child counts are ints in RoomPriceModel. TextView.setText with an int reads it
     * as a string resource id, so a count has to become a string before it is set here.
     */
    private final TextView adultCountText;
    private final TextView childCountText;
    private final TextView priceText;
    private final TextView detailsText;
    /**
     * These are plain Views, not text: their ids name the cancelled and active states of the room,
     * which RoomPriceModel's cancelled flag tells apart.
     */
    private final View cancelledView;
    private final View activeView;

    public RoomPriceViewHolder(View view) {
        roomNameText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_name);
        subtitleText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_subtitle);
        occupancyText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_occupancy);
        adultCountText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_adult_count);
        childCountText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_child_count);
        priceText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_price);
        detailsText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_room_details);
        cancelledView = view.findViewById(R.id.trp_det_price_breakdown_room_cancelled);
        activeView = view.findViewById(R.id.trp_det_price_breakdown_room_active);
    }

    public TextView getRoomNameText() {
        return roomNameText;
    }

    public TextView getSubtitleText() {
        return subtitleText;
    }

    public TextView getOccupancyText() {
        return occupancyText;
    }

    public TextView getAdultCountText() {
        return adultCountText;
    }

    public TextView getChildCountText() {
        return childCountText;
    }

    public TextView getPriceText() {
        return priceText;
    }

    public TextView getDetailsText() {
        return detailsText;
    }

    public View getCancelledView() {
        return cancelledView;
    }

    public View getActiveView() {
        return activeView;
    }
}
