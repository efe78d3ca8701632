/*
 * Holds one completed reservation for a data-bound card. setReservation swaps it in and notifies,
 * so bound fields refresh.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.feature.homepage.modules.reservations.completed.model.CompletedReservation;

/**
 * One card of the completed reservations module: its reservation's hotel.
 */
public final class CompletedReservationCardViewModel extends BaseObservable {

    private CompletedReservation reservation;

    public void setReservation(CompletedReservation reservation) {
        this.reservation = reservation;
        notifyChange();
    }

    /**
     * Null before a reservation is set, while the name below falls back to empty text.
     */
    public String getId() {
        return reservation == null ? null : reservation.getId();
    }

    public String getHotelName() {
        return reservation == null ? "" : reservation.getHotelName();
    }
}
