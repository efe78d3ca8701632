/*
 * Starts a booking for a booking request from the rooms card.
 */
package com.norbevia.android.ui.pdp.card.rooms.router;

import com.norbevia.android.logic.api.booking.model.BookingRequest;

/**
 * The rooms card's booking.
 */
public interface RoomsActions {

    void startBooking(BookingRequest bookingRequest);
}
