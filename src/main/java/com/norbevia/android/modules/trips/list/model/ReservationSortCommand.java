package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.modules.reservation.common.comparator.ReservationComparator;
import com.norbevia.android.modules.reservation.list.model.list.ReservationResult;

import java.util.Collections;

/**
 * Sorts the three lists in place, so they must be modifiable.
 */
public class ReservationSortCommand implements ReservationManipulationCommand {

    private ReservationComparator comparator;

    public ReservationSortCommand(){
        comparator = new ReservationComparator();
    }

    @Override
    public void execute(ReservationResult reservationResult) {
        Collections.sort(reservationResult.getReservationUpcoming(), comparator);
        // Completed and cancelled use the comparator's reverse order, the opposite of upcoming.
        Collections.sort(reservationResult.getReservationCompleted(), Collections.reverseOrder(comparator));
        Collections.sort(reservationResult.getReservationCancelled(), Collections.reverseOrder(comparator));
    }
}
