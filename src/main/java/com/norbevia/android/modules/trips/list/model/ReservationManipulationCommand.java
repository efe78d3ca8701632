/*
 * A single step that changes a ReservationResult in place; the chain runs these in order.
 */
package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

public interface ReservationManipulationCommand {

    void execute(ReservationResult reservationResult);
}
