/*
 * Adapts ReservationFilter to the command interface so the chain can run it, changing the given
 * result in place.
 */
package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

public class ReservationFilterCommand implements ReservationManipulationCommand {

    @Override
    public void execute(ReservationResult reservationResult) {
        ReservationFilter.filterResult(reservationResult);
    }
}
