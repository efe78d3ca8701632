/*
 * Holds a successful reservation lookup split into upcoming, completed, cancelled and pending
 * lists, each sorted when it is set. Setters store a sorted copy, and classifyUpcomingReservations
 * then moves entries between the upcoming and completed lists by check-in date, resetting their
 * state, so it is meant to run after both lists are set. Getters hand out the stored lists
 * themselves, which the classify methods change in place.
 */
package com.norbevia.android.common.model.reservation.list.local;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.reservation.common.comparator.ReservationAscendingComparator;
import com.norbevia.android.common.model.reservation.common.comparator.ReservationDescendingComparator;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReservationFormSuccessRemoteResult extends ReservationFormRemoteResult {
    private List<Reservation> reservationUpcoming;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationPending;

    /**
     * Moves each upcoming reservation whose check-in date gives a negative daysFromToday value
     * into the completed list and marks it COMPLETED, then runs the reverse pass over the
     * completed list.
     */
    public final void classifyUpcomingReservations() {
        if (ObjectUtils.isNotEmpty(reservationUpcoming)) {
            List<Reservation> reservationClass = new ArrayList<Reservation>();
            for (Reservation reservationVar : reservationUpcoming) {
                if (DateUtils.daysFromToday(DateUtils.fromMillis(reservationVar.getCheckInDate())) < 0) {
                    reservationVar.setState(ReservationState.COMPLETED);
                    if (reservationCompleted == null) {
                        reservationCompleted = new ArrayList<Reservation>();
                    }
                    // Each moved item is inserted at index 0, so moved items land at the front in
                    // reverse of their upcoming order: moving A and then B from an ascending list
                    // gives [B, A, ...earlier completed entries].
                    reservationCompleted.add(0, reservationVar);
                    reservationClass.add(reservationVar);
                }
            }

            // Removal waits until the loop ends because removing from a list while a for-each loop
            // walks it throws ConcurrentModificationException.
            if (ObjectUtils.isNotEmpty(reservationClass)) {
                reservationUpcoming.removeAll(reservationClass);
            }
        }

        classifyCompletedReservations();
    }

    public List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    public void setReservationUpcoming(List<Reservation> reservationUpcoming) {
        // Upcoming, cancelled and pending lists sort ascending; only the completed list sorts
        // descending.
        this.reservationUpcoming = sortReservations(reservationUpcoming, new ReservationAscendingComparator());
    }

    public List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    public void setReservationCompleted(List<Reservation> reservationCompleted) {
        this.reservationCompleted = sortReservations(reservationCompleted, new ReservationDescendingComparator());
    }

    public List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    public void setReservationCancelled(List<Reservation> reservationCancelled) {
        this.reservationCancelled = sortReservations(reservationCancelled, new ReservationAscendingComparator());
    }

    public List<Reservation> getReservationPending() {
        return reservationPending;
    }

    public void setReservationPending(List<Reservation> reservationPending) {
        this.reservationPending = sortReservations(reservationPending, new ReservationAscendingComparator());
    }

    private static List<Reservation> sortReservations(List<Reservation> list, Comparator<Reservation> comparator) {
        List<Reservation> sortedList = null;
        if (list != null) {
            // Copying means the caller's list is never reordered, and the later add and removeAll
            // calls work even if the caller passed a fixed-size or unmodifiable list; a null list
            // stays null.
            sortedList = new ArrayList<Reservation>(list);
            Collections.sort(sortedList, comparator);
        }
        return sortedList;
    }

    /**
     * Mirrors the upcoming pass: a completed reservation whose daysFromToday value is zero or
     * more, so today counts, goes back to the upcoming list as UPCOMING and is also inserted at
     * the front.
     */
    private void classifyCompletedReservations() {
        if (ObjectUtils.isNotEmpty(reservationCompleted)) {
            List<Reservation> reservationClass = new ArrayList<Reservation>();
            for (Reservation reservationVar : reservationCompleted) {
                if (DateUtils.daysFromToday(DateUtils.fromMillis(reservationVar.getCheckInDate())) >= 0) {
                    reservationVar.setState(ReservationState.UPCOMING);
                    if (reservationUpcoming == null) {
                        reservationUpcoming = new ArrayList<Reservation>();
                    }
                    reservationUpcoming.add(0, reservationVar);
                    reservationClass.add(reservationVar);
                }
            }

            if (ObjectUtils.isNotEmpty(reservationClass)) {
                reservationCompleted.removeAll(reservationClass);
            }
        }
    }
}
