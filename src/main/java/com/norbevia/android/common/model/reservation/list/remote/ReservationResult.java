/*
 * Carries the four reservation lists, upcoming, completed, cancelled and pending, as one
 * serializable object. Unlike ReservationFormSuccessRemoteResult, the setters keep the given list
 * itself with no copy and no sorting, and the getters return that same list, so changes made
 * through either side show in both.
 */
package com.norbevia.android.common.model.reservation.list.remote;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;

import java.io.Serializable;
import java.util.List;

/**
 * Reservation lists grouped by reservation state.
 */
public class ReservationResult implements Serializable {
    /**
     * Each list stays null until its setter is called with a list, and the order it arrives in is
     * the order callers see.
     */
    private List<Reservation> reservationUpcoming;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationPending;

    public List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    public void setReservationUpcoming(List<Reservation> reservationUpcoming) {
        this.reservationUpcoming = reservationUpcoming;
    }

    public List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    public void setReservationCompleted(List<Reservation> reservationCompleted) {
        this.reservationCompleted = reservationCompleted;
    }

    public List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    public void setReservationCancelled(List<Reservation> reservationCancelled) {
        this.reservationCancelled = reservationCancelled;
    }

    public List<Reservation> getReservationPending() {
        return reservationPending;
    }

    public void setReservationPending(List<Reservation> reservationPending) {
        this.reservationPending = reservationPending;
    }
}
