/*
 * Orders Reservation objects by check-in date, oldest first, and places reservations without a
 * date before all dated ones.
 */
package com.norbevia.android.common.model.reservation.common.comparator;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;

import java.util.Comparator;

public class ReservationAscendingComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        Reservation lhsReservation = (Reservation)lhs;
        Reservation rhsReservation = (Reservation)rhs;
        // Compares Long references, not values. Identical references, including both null, give 0,
        // while distinct objects with equal values reach compareTo, which also gives 0.
        if (lhsReservation.getCheckInDate() != rhsReservation.getCheckInDate()){
            if (lhsReservation.getCheckInDate() == null){
                return  -1;
            }
            if (rhsReservation.getCheckInDate() == null){
                return 1;
            }
            return lhsReservation.getCheckInDate().compareTo(rhsReservation.getCheckInDate());
        }
        return 0;
    }
}
