/*
 * The setters only store values. build reads them all at once and can be called again, each time
 * giving a new entry from the current values.
 */
package com.norbevia.android.presentation.reservationdetails.main.util;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;

import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.appindexing.TripIndexable;

import java.util.Date;

/**
 * Builds a trip's app index entry: named after the hotel, described by the stay's dates and state,
 * linked by the itinerary and the card holder's last name. Null while the hotel or itinerary is
 * missing.
 */
public final class TripIndexableBuilder {

    private final Context context;
    private String hotelName;
    private ReservationState reservationState;
    private Date checkInDate;
    private Date checkOutDate;
    private String itineraryId;
    private String cardHolderLastName;

    public TripIndexableBuilder(Context context) {
        this.context = context;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setReservationState(ReservationState reservationState) {
        this.reservationState = reservationState;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setCardHolderLastName(String cardHolderLastName) {
        this.cardHolderLastName = cardHolderLastName;
    }

    public TripIndexable build() {
        // Only the hotel name and the itinerary are checked. Both dates must be set before build
        // once these are, because they are read without a check.
        if (hotelName == null || itineraryId == null) {
            return null;
        }
        String dates = DateUtils.formatDateRange(context, checkInDate.getTime(), checkOutDate.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
        // With no state, the description is just the date range. Otherwise the state's getOmniture
        // value follows in brackets, so "upcoming" gives the range followed by " (upcoming)".
        String description = reservationState == null ? dates : dates + " (" + reservationState.getOmniture() + ")";
        // The link uses the android-app scheme with the package name as authority and the path
        // segments trips and the itinerary id. The last name is added as a query parameter only
        // when it is set.
        Uri.Builder url = new Uri.Builder().scheme("android-app").authority(context.getPackageName())
                .appendPath("trips").appendPath(itineraryId);
        if (cardHolderLastName != null) {
            url.appendQueryParameter("lastName", cardHolderLastName);
        }
        return new TripIndexable(hotelName, description, url.build().toString());
    }
}
