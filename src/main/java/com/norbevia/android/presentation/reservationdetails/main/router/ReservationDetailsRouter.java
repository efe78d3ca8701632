package com.norbevia.android.presentation.reservationdetails.main.router;

/**
 * Where the reservation details page goes.
 */
public interface ReservationDetailsRouter {

    void showNoConnection();
}
