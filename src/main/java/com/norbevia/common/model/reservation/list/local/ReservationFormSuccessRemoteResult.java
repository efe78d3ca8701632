/*
 * Holds the four reservation lists of a successful remote reply. Each setter passes the given list
 * through copyAndSort and stores the new sorted list, so later changes to the caller's list do not
 * reach this object. The getters hand out the stored list itself, so changes made through a getter
 * do show here.
 */
package com.norbevia.common.model.reservation.list.local;

import com.norbevia.common.model.reservation.common.comparator.ReservationAscendingComparator;
import com.norbevia.common.model.reservation.common.comparator.ReservationDescendingComparator;
import com.norbevia.common.model.reservation.common.remote.Reservation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReservationFormSuccessRemoteResult extends ReservationFormRemoteResult {

    private List<Reservation> reservationUpcoming;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationPending;

    public List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    public void setReservationUpcoming(List<Reservation> reservationUpcoming) {
        this.reservationUpcoming = copyAndSort(reservationUpcoming, new ReservationAscendingComparator());
    }

    public List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    public void setReservationCompleted(List<Reservation> reservationCompleted) {
        // Completed reservations use the descending comparator, unlike the other three lists,
        // which use the ascending one.
        this.reservationCompleted = copyAndSort(reservationCompleted, new ReservationDescendingComparator());
    }

    public List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    public void setReservationCancelled(List<Reservation> reservationCancelled) {
        this.reservationCancelled = copyAndSort(reservationCancelled, new ReservationAscendingComparator());
    }

    public List<Reservation> getReservationPending() {
        return reservationPending;
    }

    public void setReservationPending(List<Reservation> reservationPending) {
        this.reservationPending = copyAndSort(reservationPending, new ReservationAscendingComparator());
    }

    /**
     * Returns null for null input; otherwise builds a new ArrayList with the same elements and
     * sorts it in place with the given comparator. Collections.sort is stable, so elements the
     * comparator rates equal keep their input order.
     */
    private static List<Reservation> copyAndSort(List<Reservation> reservations, Comparator<Reservation> comparator) {
        List<Reservation> sortedReservations = null;
        if(reservations != null) {
            sortedReservations = new ArrayList<Reservation>(reservations);
            Collections.sort(sortedReservations, comparator);
        }
        return sortedReservations;
    }

}
