package com.norbevia.android.logic.reservationdetails.reservation;

/**
 * Names one reservation.
 */
public interface ReservationReference {

    String getId();
}
