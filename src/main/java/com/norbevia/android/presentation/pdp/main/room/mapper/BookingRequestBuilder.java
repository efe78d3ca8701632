/*
 * Builds a booking request from a rate plan's payment booking parameters. It first writes the
 * search's check-in and check-out dates on them, then adds the token, the current price, the
 * plan's name and two values from the params.
 */
package com.norbevia.android.presentation.pdp.main.room.mapper;

import com.norbevia.android.logic.api.booking.model.BookingRequest;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.pdedge.model.BookingParams;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.search.model.SearchModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The booking request of a rate plan: its booking parameters for the search's dates, the
 * details' client token, its price and name.
 */
public class BookingRequestBuilder {

    public BookingRequest build(String clientToken, RatePlan ratePlan, SearchModel searchModel) {
        // Null when the plan has no payment or no book section.
        BookingParams params = ratePlan.getPayment() == null || ratePlan.getPayment().getBook() == null
                ? null : ratePlan.getPayment().getBook().getBookingParams();
        // Dates are written only when there are params and both search dates; otherwise the params
        // keep whatever dates they held.
        if (params != null && searchModel != null && searchModel.getCheckInDate() != null && searchModel.getCheckOutDate() != null) {
            // Locale.ROOT keeps the digits and the pattern independent of the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            params.setArrivalDate(format.format(searchModel.getCheckInDate()));
            params.setDepartureDate(format.format(searchModel.getCheckOutDate()));
        }
        return new BookingRequestParams(params, clientToken, ratePlan.getPrice() == null ? null : ratePlan.getPrice().getCurrent(),
                params == null ? null : params.getTspid(), ratePlan.getName(), params == null ? null : params.getBusinessModel());
    }
}
