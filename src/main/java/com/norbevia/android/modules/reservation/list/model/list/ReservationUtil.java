/*
 * Answers null-safe questions about whether a ReservationResult or its single lists hold any
 * reservations, each list check delegating to ObjectUtils.isNotEmpty.
 */
package com.norbevia.android.modules.reservation.list.model.list;

import com.norbevia.android.modules.reservation.common.model.Reservation;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;

public class ReservationUtil {

    public boolean hasAnyReservations(ReservationResult reservationResult) {
        // Pending reservations are not checked, so a result holding only pending ones returns
        // false.
        return reservationResult != null &&
                (hasUpcoming(reservationResult.getReservationUpcoming()) || hasCompleted(reservationResult.getReservationCompleted())
                        || hasCancelled(reservationResult.getReservationCancelled()));
    }

    public boolean hasCancelled(List<Reservation> reservationCancelled) {
        return ObjectUtils.isNotEmpty(reservationCancelled);
    }

    public boolean hasCompleted(List<Reservation> reservationCompleted) {
        return ObjectUtils.isNotEmpty(reservationCompleted);
    }

    public boolean hasUpcoming(List<Reservation> reservationUpcomming) {
        return ObjectUtils.isNotEmpty(reservationUpcomming);
    }
}
