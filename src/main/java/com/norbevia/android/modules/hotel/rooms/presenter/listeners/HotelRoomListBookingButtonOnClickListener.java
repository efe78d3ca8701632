/*
 * Book-button listener for a single room row: on click it stores its own room as the model's
 * selected room and then runs the base booking flow. The order matters because the base class
 * builds the request parameters from the model's selected room. Because the model is shared with
 * the adapter and other rows, each tap replaces any earlier selection.
 */
package com.norbevia.android.modules.hotel.rooms.presenter.listeners;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelRoomDetail;

public class HotelRoomListBookingButtonOnClickListener extends BookingButtonOnClickListener {

    private final HotelRoomDetail hotelRoomDetail;

    /**
     * @param activity
     * @param model
     * @param searchModel
     * @param hotelRoomDetail
     */
    public HotelRoomListBookingButtonOnClickListener(final Activity activity, final HotelDetailsContext model, final SearchModel searchModel, final HotelRoomDetail hotelRoomDetail) {
        super(activity, model, searchModel);
        this.hotelRoomDetail = hotelRoomDetail;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        getModel().setSelectedHotelRoomDetail(hotelRoomDetail);
        super.onClick(v);

    }

}
