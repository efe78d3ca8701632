package com.norbevia.android.logic.feature.reservation.list.sort;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.Comparator;

/**
 * Orders reservations by check-in date, earliest first; those without one come last.
 */
public class ReservationDateComparator implements Comparator<Reservation> {

    @Override
    public int compare(Reservation first, Reservation second) {
        Long a = first.getCheckInDate();
        Long b = second.getCheckInDate();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return Long.compare(a, b);
    }
}
