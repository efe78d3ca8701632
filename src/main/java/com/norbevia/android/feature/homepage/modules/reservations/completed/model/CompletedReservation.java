package com.norbevia.android.feature.homepage.modules.reservations.completed.model;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

/**
 * One stay of the completed reservations module (checked out already), on the reservation list model.
 */
public final class CompletedReservation {

    private final Reservation reservation;

    public CompletedReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public String getId() {
        return reservation.getItineraryId();
    }

    public String getHotelName() {
        return reservation.getHotelName();
    }
}
