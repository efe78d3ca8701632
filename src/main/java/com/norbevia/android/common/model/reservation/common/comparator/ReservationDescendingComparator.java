/*
 * Orders Reservation objects by check-in date, newest first, and places reservations without a
 * date after all dated ones.
 */
package com.norbevia.android.common.model.reservation.common.comparator;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;

import java.util.Comparator;

public class ReservationDescendingComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        Reservation lhsReservation = (Reservation)lhs;
        Reservation rhsReservation = (Reservation)rhs;
        if (lhsReservation.getCheckInDate() != rhsReservation.getCheckInDate()){
            if (lhsReservation.getCheckInDate() == null){
                return  1;
            }
            if (rhsReservation.getCheckInDate() == null){
                return -1;
            }
            // Swapping the operands reverses the order: lhs 100 and rhs 200 give
            // 200.compareTo(100), a positive value, so lhs sorts after rhs.
            return rhsReservation.getCheckInDate().compareTo(lhsReservation.getCheckInDate());
        }
        return 0;
    }
}
