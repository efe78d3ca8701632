/*
 * Sorts the three lists of a ReservationResult in place: upcoming in comparator order, completed
 * and cancelled in reverse comparator order. One comparator instance is created per command and
 * reused. Collections.sort is stable, so equal elements keep their relative order.
 */
package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.logic.feature.reservation.list.sort.ReservationDateComparator;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

import java.util.Collections;

public class ReservationSortCommand implements ReservationManipulationCommand {

    private ReservationDateComparator comparator;

    public ReservationSortCommand(){
        comparator = new ReservationDateComparator();
    }

    @Override
    public void execute(ReservationResult reservationResult) {
        Collections.sort(reservationResult.getReservationUpcoming(), comparator);
        Collections.sort(reservationResult.getReservationCompleted(), Collections.reverseOrder(comparator));
        Collections.sort(reservationResult.getReservationCancelled(), Collections.reverseOrder(comparator));
    }
}
