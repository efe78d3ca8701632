/*
 * Static helpers for a reservation's details screens. Two bind overloads write the same fields
 * into the tablet's and the phone's details views. Two checks decide whether the status line and
 * the rewards line are hidden. Callers apply those checks themselves, because bind sets the status
 * text whatever the state.
 */
package com.norbevia.android.modules.reservation.details.presenter.binder;

import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.modules.tablet.reservation.list.views.ReservationDetailsViews;

/**
 * Binds a reservation's status, dates, room and price to the details views.
 */
public final class ReservationDetailsBinder {

    private ReservationDetailsBinder() {
    }

    /**
     * The status line is shown only for a cancelled reservation.
     */
    public static boolean shouldHideStatusView(ReservationDetails reservationDetails) {
        return reservationDetails.getReservationState() != ReservationState.CANCELLED;
    }

    /**
     * Its body matches the phone overload below, so a change to one must be made to the other as
     * well.
     */
    public static void bind(ReservationDetailsViews views, ReservationDetails reservationDetails) {
        views.statusView.setText(reservationDetails.getReservationStatus());
        // Without dates, the check-in and check-out texts keep whatever they showed before. Room
        // and price below are instead set to null, which clears them.
        if (reservationDetails.getDates() != null) {
            views.checkIn.setText(reservationDetails.getDates().getCheckInDateAp());
            views.checkOut.setText(reservationDetails.getDates().getCheckOutDateAp());
        }
        views.roomType.setText(reservationDetails.getRoomItem() != null ? reservationDetails.getRoomItem().getRoomType() : null);
        views.totalPrice.setText(reservationDetails.getPrice() != null ? reservationDetails.getPrice().getPrice() : null);
    }

    /**
     * A reservation that earns no welcome rewards (none given, or none) shows no rewards line.
     */
    public static boolean hasNoReward(ReservationDetails reservationDetails) {
        // The reward is compared as a number, so the null check must come first to avoid unboxing
        // a null. A reward of 0 gives true and 3 gives false.
        return reservationDetails.getReward() == null || reservationDetails.getReward() <= 0;
    }

    /**
     * The phone details screen's status, dates, room and price.
     */
    public static void bind(com.norbevia.android.modules.reservation.details.view.ReservationDetailsViews views, ReservationDetails reservationDetails) {
        views.statusView.setText(reservationDetails.getReservationStatus());
        if (reservationDetails.getDates() != null) {
            views.checkIn.setText(reservationDetails.getDates().getCheckInDateAp());
            views.checkOut.setText(reservationDetails.getDates().getCheckOutDateAp());
        }
        views.roomType.setText(reservationDetails.getRoomItem() != null ? reservationDetails.getRoomItem().getRoomType() : null);
        views.totalPrice.setText(reservationDetails.getPrice() != null ? reservationDetails.getPrice().getPrice() : null);
    }
}
