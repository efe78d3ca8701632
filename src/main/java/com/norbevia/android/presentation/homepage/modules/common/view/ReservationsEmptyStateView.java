package com.norbevia.android.presentation.homepage.modules.common.view;

/**
 * The home screen's state of a user without reservations: a reservation module tells it, with
 * each snapshot, whether the user has any stay under way or to come.
 */
public class ReservationsEmptyStateView {

    private boolean hasReservations;

    public void setHasReservations(boolean hasReservations) {
        this.hasReservations = hasReservations;
    }

    public boolean hasReservations() {
        return hasReservations;
    }
}
