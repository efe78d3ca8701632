/*
 * Holds one upcoming reservation item for data binding; setReservation swaps it and notifies every
 * bound property, since all getters read from it.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.ui.homepage.modules.reservations.upcoming.model.UpcomingReservationItem;

/**
 * One card of the upcoming reservations module: its reservation's hotel.
 */
public final class UpcomingReservationCardViewModel extends BaseObservable {

    private UpcomingReservationItem reservation;

    public void setReservation(UpcomingReservationItem reservation) {
        this.reservation = reservation;
        notifyChange();
    }

    public String getReservationId() {
        return reservation == null ? null : reservation.getReservationId();
    }

    /**
     * Before any item is set this gives an empty string, not null, so bound text shows blank.
     */
    public String getHotelName() {
        return reservation == null ? "" : reservation.getReservation().getHotelName();
    }
}
