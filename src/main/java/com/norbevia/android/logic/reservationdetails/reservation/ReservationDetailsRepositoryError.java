/*
 * Checked exception wrapping a cause, whose toString becomes its message.
 */
package com.norbevia.android.logic.reservationdetails.reservation;

public class ReservationDetailsRepositoryError extends Exception {
    public ReservationDetailsRepositoryError(Throwable cause) {
        super(cause);
    }
}
