package com.norbevia.android.ui.homepage.modules.reservations.upcoming.model;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

/**
 * One upcoming reservation of the upcoming reservations module, on the reservation list model.
 */
public final class UpcomingReservationItem {

    private final Reservation reservation;

    public UpcomingReservationItem(Reservation reservation) {
        this.reservation = reservation;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public String getReservationId() {
        return reservation.getItineraryId();
    }
}
