/*
 * Moves reservations between the upcoming and completed lists of a ReservationResult by check-out
 * date, and sorts lists. classifyReservations first moves upcoming entries whose check-out day is
 * past into completed. It then moves completed entries whose check-out day is not past into
 * upcoming, setting each moved reservation's state. Both moves edit the result's own lists and
 * reservations in place; sortReservations is a separate in-place sort used by
 * ReservationResultBuilder.
 */
package com.norbevia.android.logic.api.reservation.list.model.list;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.time.DefaultTimeProvider;
import com.norbevia.android.logic.time.TimeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReservationResultManipulator {

    private final TimeProvider timeProvider;

    public ReservationResultManipulator() {
        this(new DefaultTimeProvider());
    }

    /**
     * Moves completed reservations whose check-out is not yet past to the upcoming list
     */
    private void moveFutureCompletedToUpcoming(ReservationResult result) {
        if (CollectionUtils.isNotEmpty(result.getReservationCompleted())) {
            List<Reservation> movedToUpcoming = new ArrayList<Reservation>();
            for (Reservation reservation : result.getReservationCompleted()) {
                // Exact complement of the test in movePastUpcomingToCompleted: a compareToNow
                // result of -1 or below is past, anything from 0 up counts as upcoming.
                if (DateUtils.compareToNow(DateUtils.startOfDay(reservation.getCheckOutDate()), timeProvider) > -1L) {
                    reservation.setState(ReservationState.UPCOMING);
                    // Inserts at index 0, so moved entries are prepended in reverse loop order:
                    // completed [A, B] with both moved makes upcoming start [B, A].
                    result.getReservationUpcoming().add(0, reservation);
                    movedToUpcoming.add(reservation);

                }
            }
            // Removing after the loop avoids changing the list while the for-each iterates it,
            // which would throw ConcurrentModificationException.
            if (CollectionUtils.isNotEmpty(movedToUpcoming)) {
                result.getReservationCompleted().removeAll(movedToUpcoming);
            }
        }
    }

    /**
     * Moves past upcoming reservations to completed list
     */
    private void movePastUpcomingToCompleted(ReservationResult result) {
        if (CollectionUtils.isNotEmpty(result.getReservationUpcoming())) {
            List<Reservation> movedToCompleted = new ArrayList<Reservation>();
            for (Reservation reservation : result.getReservationUpcoming()) {
                if (DateUtils.compareToNow(DateUtils.startOfDay(reservation.getCheckOutDate()), timeProvider) <= -1L) {
                    reservation.setState(ReservationState.COMPLETED);
                    result.getReservationCompleted().add(0, reservation);
                    movedToCompleted.add(reservation);
                }
            }
            if (CollectionUtils.isNotEmpty(movedToCompleted)) {
                result.getReservationUpcoming().removeAll(movedToCompleted);
            }
        }
    }

    /**
     * Classifies upcoming and completed reservations into completed or upcoming lists
     */
    public void classifyReservations(ReservationResult result) {
        // Because the two tests are complements, an entry just moved to completed is past, so the
        // second step does not move it back.
        movePastUpcomingToCompleted(result);
        moveFutureCompletedToUpcoming(result);
    }

    /**
     * Sorts the given list in place with the comparator, if the list is not null
     */
    public List<Reservation> sortReservations(List<Reservation> reservations, Comparator<Reservation> comparator) {
        if (reservations != null) {
            Collections.sort(reservations, comparator);
        }
        return reservations;
    }

    public ReservationResultManipulator(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

}
