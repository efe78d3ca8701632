/*
 * Sorts reservation lists and moves reservations between the upcoming and completed lists of a
 * ReservationResult by comparing their check-out date with today through the injected time
 * provider. Each move step gathers matches first and removes them after the loop, because removing
 * inside a for-each would throw ConcurrentModificationException. Moved reservations get their
 * state changed and are inserted at the front of the target list.
 */
package com.norbevia.android.modules.reservation.list.model.list;

import com.norbevia.android.modules.common.model.time.CurrentTimeProvider;
import com.norbevia.android.modules.common.model.time.CurrentTimeProviderImpl;
import com.norbevia.android.modules.reservation.common.model.Reservation;
import com.norbevia.android.modules.reservation.common.model.ReservationState;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Provides methods to move reservations between categories
 */
public class ReservationResultManipulator {

    private final CurrentTimeProvider timeProvider;

    public ReservationResultManipulator() {
        this(new CurrentTimeProviderImpl());
    }

    public ReservationResultManipulator(CurrentTimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    /**
     * Sorts in place and returns the same list object, or null when given null.
     */
    public List<Reservation> sortReservations(List<Reservation> unsortedList, Comparator<Reservation> comparator) {
        if (unsortedList != null) {
            Collections.sort(unsortedList, comparator);
        }
        return unsortedList;
    }

    /**
     * The two steps use complementary tests (at most -1 versus above -1), so a reservation moved
     * into completed by the first step is never moved back by the second.
     */
    public void rebalance(ReservationResult result) {
        moveExpiredUpcoming(result);
        moveUpcomingFromCompleted(result);
    }

    private void moveExpiredUpcoming(ReservationResult result) {
        if (ObjectUtils.isNotEmpty(result.getReservationUpcoming())) {

            List<Reservation> upcomingToRemove = new ArrayList<Reservation>();
            for (Reservation temp : result.getReservationUpcoming()) {
                Date date = DateUtils.toDate(temp.getCheckOutDate().longValue());
                // A day count of -1 or less moves the reservation to completed; 0 or above keeps
                // it upcoming.
                if (DateUtils.daysFromToday(date, timeProvider) <= -1L) {
                    temp.setState(ReservationState.COMPLETED);
                    // Requires a non-null completed list whenever an upcoming reservation
                    // qualifies; results from the builder always have one.
                    result.getReservationCompleted().add(0, temp);
                    upcomingToRemove.add(temp);
                }
            }

            if (ObjectUtils.isNotEmpty(upcomingToRemove)) {
                result.getReservationUpcoming().removeAll(upcomingToRemove);
            }
        }
    }

    private void moveUpcomingFromCompleted(ReservationResult result) {
        if (ObjectUtils.isNotEmpty(result.getReservationCompleted())) {

            List<Reservation> completedToRemove = new ArrayList<Reservation>();
            for (Reservation temp : result.getReservationCompleted()) {
                Date date = DateUtils.toDate(temp.getCheckOutDate().longValue());
                // Any completed reservation whose day count is 0 or more goes back to upcoming
                // and, like the step above, needs a non-null upcoming list.
                if(DateUtils.daysFromToday(date, timeProvider) > -1L) {
                    temp.setState(ReservationState.UPCOMING);
                    result.getReservationUpcoming().add(0, temp);
                    completedToRemove.add(temp);
                }
            }

            if (ObjectUtils.isNotEmpty(completedToRemove)) {
                result.getReservationCompleted().removeAll(completedToRemove);
            }
        }
    }

}
