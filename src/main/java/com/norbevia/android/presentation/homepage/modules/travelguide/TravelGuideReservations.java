package com.norbevia.android.presentation.homepage.modules.travelguide;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.List;

/**
 * The user's reservations as the travel guide cards sort them: the stays going on now and those
 * still to come; loaded once the retrieval has ended (with a result or a failure).
 */
public final class TravelGuideReservations {

    private final List<Reservation> currentReservations;
    private final List<Reservation> upcomingReservations;
    private final boolean loaded;

    public TravelGuideReservations(List<Reservation> currentReservations, List<Reservation> upcomingReservations, boolean loaded) {
        this.currentReservations = currentReservations;
        this.upcomingReservations = upcomingReservations;
        this.loaded = loaded;
    }

    public List<Reservation> getCurrentReservations() {
        return currentReservations;
    }

    public List<Reservation> getUpcomingReservations() {
        return upcomingReservations;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
