package com.norbevia.android.ui.homepage.modules.reservations.data.model;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

/**
 * One stay of the current reservations module (a stay the user is in now), on the reservation
 * list model.
 */
public final class CurrentReservationCard {

    private final Reservation reservation;

    public CurrentReservationCard(Reservation reservation) {
        this.reservation = reservation;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public String getId() {
        return reservation.getItineraryId();
    }
}
