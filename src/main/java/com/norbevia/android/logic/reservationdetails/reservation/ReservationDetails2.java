package com.norbevia.android.logic.reservationdetails.reservation;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.io.Serializable;

/**
 * The trip that a details screen opened from outside (a notification, a link) shows: the
 * reservation's confirmation number, taken from the reservation at construction.
 */
public class ReservationDetails2 implements Serializable {

    private final String reservationId;

    public ReservationDetails2(Reservation reservation) {
        reservationId = reservation.getConfirmationId();
    }

    public String getReservationId() {
        return reservationId;
    }
}
