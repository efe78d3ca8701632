package com.norbevia.android.logic.reservationdetails.reservation;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.io.Serializable;

/**
 * Names the reservation whose details are shown; taken from the reservation at construction.
 */
public class ReservationDetailsParams implements Serializable {

    private final String reservationId;

    public ReservationDetailsParams(Reservation reservation) {
        reservationId = reservation.getConfirmationId();
    }

    public ReservationDetailsParams(ReservationDetails2 reservation) {
        reservationId = reservation.getReservationId();
    }

    public String getReservationId() {
        return reservationId;
    }
}
