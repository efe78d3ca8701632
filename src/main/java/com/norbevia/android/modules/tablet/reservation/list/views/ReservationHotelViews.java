/*
 * Finds the hotel section's views once from the details root and keeps them in public final
 * fields; ReservationDetailsViews creates one instance of it for its hotelViews field.
 */
package com.norbevia.android.modules.tablet.reservation.list.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.HotelGuestRating;
import com.norbevia.android.common.widget.image.LoaderImageView;

/**
 * The hotel part of the tablet reservation details: its name, address, phone, ratings and map.
 */
public class ReservationHotelViews {

    /**
     * Kept as a plain View, reachable only through View methods such as visibility.
     */
    public final View container;

    /**
     * Cast to LinearLayout; a different view type under this id would make the constructor throw
     * ClassCastException.
     */
    public final LinearLayout infoLayout;

    public final TextView hotelName;

    /**
     * Filled by ReservationDetailsViewUtils.bindAddress, which also hides it when the address is
     * blank.
     */
    public final TextView address;

    public final TextView phoneNumber;

    public final RatingBar starRating;

    public final HotelGuestRating guestRating;

    public final LoaderImageView mapImage;

    public ReservationHotelViews(View mainView) {
        container = mainView.findViewById(R.id.tab_res_det_p_hotel_container);
        infoLayout = (LinearLayout) mainView.findViewById(R.id.tab_res_det_p_hotel_info);
        hotelName = (TextView) mainView.findViewById(R.id.tab_res_det_p_hotel_name);
        address = (TextView) mainView.findViewById(R.id.tab_res_det_p_hotel_address);
        phoneNumber = (TextView) mainView.findViewById(R.id.tab_res_det_p_hotel_phone);
        starRating = (RatingBar) mainView.findViewById(R.id.tab_res_det_p_hotel_stars);
        guestRating = (HotelGuestRating) mainView.findViewById(R.id.tab_res_det_p_hotel_guest_rating);
        mapImage = (LoaderImageView) mainView.findViewById(R.id.tab_res_det_p_hotel_map);
    }
}
