package com.norbevia.android.logic.api.reservation.common.model;

/**
 * The lifecycle state of a reservation. Each constant carries a fixed label, returned by
 * getOmniture.
 */
public enum ReservationState {
    UPCOMING("Upcoming"), COMPLETED("Completed"), CANCELLED("Cancelled");

    private final String omniture;

    private ReservationState(String omniture) {
        this.omniture = omniture;
    }

    public String getOmniture() {
        return omniture;
    }

    /**
     * @return true if current state is Cancelled
     */
    public boolean isCancelled() {
        return this == CANCELLED;
    }

    /**
     * @return true if current state is Completed
     */
    public boolean isCompleted() {
        return this == COMPLETED;
    }

    /**
     * @return true if current state is Upcoming
     */
    public boolean isUpcoming() {
        return this == UPCOMING;
    }
}
