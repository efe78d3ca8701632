package com.norbevia.android.presentation.reservationdetails.main.error;

/**
 * Handles the errors of the reservation details page's loaders that it can handle.
 */
public interface ReservationErrorListener {

    boolean canHandle(Throwable error);

    void handleError(Throwable error);
}
