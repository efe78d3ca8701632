package com.norbevia.android.presentation.pdp.main.room.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.api.booking.model.BookingRequest;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.search.service.model.HotelBadge;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.presentation.pdp.main.room.uimodel.RoomUiModel;

/**
 * The property details page's room card: its rooms from the page's load, the rate plan of a code
 * and the booking request of a rate plan.
 */
public interface RoomModel {

    boolean isKeyless();

    LiveData<RoomUiModel> getRoomLiveData();

    BookingRequest createBookingRequest(RatePlan ratePlan);

    RatePlan findRatePlan(String ratePlanId);

    String getHotelName();

    HotelBadge getHotelBadge();

    OmnitureData getOmnitureTracker();

    void refresh();

    boolean isEnabled();
}
