/*
 * Static filters that select reservations by where their stripped check-in and check-out dates
 * fall relative to today, measured with DateUtils.daysFromToday. Each method builds and returns a
 * new list and leaves its input untouched.
 */
package com.norbevia.android.common.model.reservation.common.util;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import java.util.ArrayList;
import java.util.List;

public class ReservationHelper {

    private static final int SEVEN_DAYS = 7;

    /**
     * Keeps each reservation whose check-in, after DateUtils.stripTime, lies at most seven days
     * from today by daysFromToday. There is no lower bound, so any smaller value, including a
     * negative one, also passes. A null list gives an empty list.
     */
    public static List<Reservation> getReservationsWithinSevenDays(List<Reservation> reservations){
        List<Reservation> pastReservations = new ArrayList();

        if (reservations != null){
            for (Reservation reservation : reservations) {
                if (DateUtils.daysFromToday(DateUtils.stripTime(reservation.getCheckInDate())) <= SEVEN_DAYS){
                    pastReservations.add(reservation);
                }
            }
        }
        return pastReservations;
    }

    // Reservations whose stay covers today: checked in today or earlier, checking out after today.
    public static List<Reservation> getCurrentReservations(ReservationFormSuccessRemoteResult result) {
        List<Reservation> allCurrent = new ArrayList();
        // Completed reservations are added before upcoming ones, and the output keeps that order.
        // result must not be null, since it is dereferenced here.
        if (ObjectUtils.isNotEmpty(result.getReservationCompleted())) {
            allCurrent.addAll(result.getReservationCompleted());
        }

        if (ObjectUtils.isNotEmpty(result.getReservationUpcoming())) {
            allCurrent.addAll(result.getReservationUpcoming());
        }

        List<Reservation> current = new ArrayList();
        for (Reservation reservation : allCurrent) {
            long checkIn = DateUtils.stripTime(reservation.getCheckInDate());
            long checkOut = DateUtils.stripTime(reservation.getCheckOutDate());

            // For example, daysFromToday values of -2 for check-in and 1 for check-out keep the
            // reservation, while a check-out value of 0 drops it.
            if (DateUtils.daysFromToday(checkIn) <= 0 && DateUtils.daysFromToday(checkOut) > 0) {
                current.add(reservation);
            }
        }
        return current;
    }
}
