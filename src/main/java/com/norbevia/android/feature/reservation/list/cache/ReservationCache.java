package com.norbevia.android.feature.reservation.list.cache;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.core.reservation.list.service.ReservationService;

/**
 * Writes retrieved reservation lists to the service's cache under their tag. A fresh store first
 * drops every list kept before.
 */
public class ReservationCache {

    private final ReservationService reservationService;

    public ReservationCache(ReservationService reservationService) {
        this.reservationService = reservationService;
    }

    public void store(ReservationResult result, String tag) {
        reservationService.save(tag, result);
    }

    public void storeFresh(ReservationResult result, String tag) {
        reservationService.clear();
        reservationService.save(tag, result);
    }
}
