package com.norbevia.android.modules.hotel.common.listener;

import android.os.Bundle;

import com.norbevia.android.common.model.details.HotelDetailsContext;

/**
 * A hotel details tab that follows the hotel shown by its tabs screen: it takes a new hotel's
 * details, and the extras that the tabs screen hands the tab when it is selected.
 */
public interface HotelDetailsContextListener {

    /**
     * The tabs screen shows another hotel (or the same hotel again).
     */
    void onDetailsChanged(HotelDetailsContext context);

    /**
     * The extras the tab was selected with; HOTEL_MAP_SWITCH_TO_OPTIONS among them asks for the
     * map's options.
     */
    void onSwitchToOptions(Bundle extras);

    HotelDetailsContext getDetailsContext();
}
