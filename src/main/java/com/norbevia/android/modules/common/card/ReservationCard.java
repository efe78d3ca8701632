package com.norbevia.android.modules.common.card;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

/**
 * A reservation as one card of the trips list: a copy of the reservation it shows, read by the
 * card's views and by the reservation details that a tap opens.
 */
public class ReservationCard extends Reservation {

    public ReservationCard(Reservation reservation) {
        super(reservation);
    }

    /**
     * The reservation's confirmation number, which the travel guide names the reservation by.
     */
    public String getReservationId() {
        return getConfirmationId();
    }

    /**
     * When the stay starts (the check-in date, in milliseconds); 0 when the reservation has none.
     */
    public long getStartMillis() {
        return getCheckInDate() == null ? 0 : getCheckInDate();
    }
}
