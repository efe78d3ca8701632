/*
 * Answers whether a ReservationResult has anything to show by testing its lists for non-emptiness.
 */
package com.norbevia.android.logic.api.reservation.list.model.list;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.List;

public class ReservationUtil {

    private boolean hasCancelledReservations(List<Reservation> reservationCancelled) {
        return CollectionUtils.isNotEmpty(reservationCancelled);
    }

    private boolean hasCompletedReservations(List<Reservation> reservationCompleted) {
        return CollectionUtils.isNotEmpty(reservationCompleted);
    }

    private boolean hasUpcomingReservations(List<Reservation> reservationUpcoming) {
        return CollectionUtils.isNotEmpty(reservationUpcoming);
    }

    /**
     * False for a null result; true if any of upcoming, completed or cancelled has an entry, so a
     * result holding only pending reservations counts as having none.
     */
    public boolean hasReservations(ReservationResult result) {
        return result != null
                && (hasUpcomingReservations(result.getReservationUpcoming())
                || hasCompletedReservations(result.getReservationCompleted())
                || hasCancelledReservations(result.getReservationCancelled()));
    }

}
