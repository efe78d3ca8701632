package com.norbevia.android.presentation.homepage.presenter.reservations.listener;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.List;

/**
 * A home screen module that follows the user's reservations: it is handed each list of a
 * snapshot, is told when to load its services, and can be made to handle its reservations again.
 */
public interface ReservationCallbacks {

    void onCurrentReservations(List<Reservation> reservations);

    void onUpcomingReservations(List<Reservation> reservations, boolean isLoaded);

    void onPastReservations(List<Reservation> reservations, boolean isLoaded);

    void loadServices();

    void resetHandled();
}
