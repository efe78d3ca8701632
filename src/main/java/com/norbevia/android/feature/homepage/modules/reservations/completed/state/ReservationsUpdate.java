package com.norbevia.android.feature.homepage.modules.reservations.completed.state;

import com.norbevia.android.feature.homepage.modules.reservations.completed.model.CompletedReservation;

import java.util.List;

/**
 * One answer of the completed reservations model: the reservations to show, whether loading is
 * over, and whether the user has more completed reservations than are shown.
 */
public final class ReservationsUpdate {

    private final List<CompletedReservation> reservations;
    private final boolean loaded;
    private final boolean hasMoreReservations;

    public ReservationsUpdate(List<CompletedReservation> reservations, boolean loaded, boolean hasMoreReservations) {
        this.reservations = reservations;
        this.loaded = loaded;
        this.hasMoreReservations = hasMoreReservations;
    }

    public List<CompletedReservation> getReservations() {
        return reservations;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasMoreReservations() {
        return hasMoreReservations;
    }
}
