/*
 * Holds the card one current-reservation card shows and gives its id, reservation and hotel name
 * to data binding; bind swaps the card and refreshes the bound views.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.ui.homepage.modules.reservations.data.model.CurrentReservationCard;

/**
 * One card of the current reservations module: its stay's hotel.
 */
public final class CurrentReservationCardViewModel extends BaseObservable {

    private CurrentReservationCard card;

    /**
     * notifyChange refreshes every bound getter at once, since they all read from card.
     */
    public void bind(CurrentReservationCard card) {
        this.card = card;
        notifyChange();
    }

    public String getId() {
        return card == null ? null : card.getId();
    }

    public Reservation getReservation() {
        return card == null ? null : card.getReservation();
    }

    /**
     * Before any bind this gives an empty string, not null, so a bound text view stays blank.
     */
    public String getHotelName() {
        return card == null ? "" : card.getReservation().getHotelName();
    }
}
