package com.norbevia.android.ui.homepage.modules.reservations.upcoming.data;

import com.norbevia.android.ui.homepage.modules.reservations.upcoming.model.UpcomingReservationItem;

import java.util.List;

/**
 * One answer of the upcoming reservations model: the reservations to show, whether loading is over,
 * and whether the user has more upcoming reservations than are shown.
 */
public final class UpcomingReservationsResult {

    private final List<UpcomingReservationItem> reservations;
    private final boolean loaded;
    private final boolean hasMoreReservations;

    public UpcomingReservationsResult(List<UpcomingReservationItem> reservations, boolean loaded, boolean hasMoreReservations) {
        this.reservations = reservations;
        this.loaded = loaded;
        this.hasMoreReservations = hasMoreReservations;
    }

    public List<UpcomingReservationItem> getReservations() {
        return reservations;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasMoreReservations() {
        return hasMoreReservations;
    }
}
