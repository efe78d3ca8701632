package com.norbevia.android.logic.account.repository;

import com.norbevia.android.logic.core.reservation.list.service.ReservationService;

/**
 * The reservation lists kept on the device for the users of this run.
 */
public class ReservationRepository {

    private final ReservationService reservationService;

    public ReservationRepository(ReservationService reservationService) {
        this.reservationService = reservationService;
    }

    /**
     * Drops every reservation list kept, of every user.
     */
    public void clear() {
        reservationService.clear();
    }
}
