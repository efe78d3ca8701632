package com.norbevia.android.presentation.homepage.modules.travelguide;

import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;

/**
 * Opens the travel guide of a reservation.
 */
public interface TravelGuideRouter {

    void open(ReservationDetails2 reservationDetails);
}
