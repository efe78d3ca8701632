package com.norbevia.android.logic.reservations.repository;

/**
 * The reservations that the reservation details page shows.
 */
public interface ReservationRepository {

    /**
     * Drops what is held, so the next load asks the server again.
     */
    void refresh();
}
