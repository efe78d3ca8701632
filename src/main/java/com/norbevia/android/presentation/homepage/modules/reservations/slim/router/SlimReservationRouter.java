package com.norbevia.android.presentation.homepage.modules.reservations.slim.router;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

/**
 * Where the slim reservation module leads: the reservation's details.
 */
public interface SlimReservationRouter {

    void openReservationDetails(Reservation reservation);
}
