/*
 * Cleans a ReservationResult in place by removing repeated itineraries, matching reservations only
 * by itinerary id. Within upcoming and within completed, only the first reservation per id is
 * kept. A cancelled reservation is dropped when its id is already in either of those lists or
 * earlier in the cancelled list. filterResult builds all cleaned lists first and only then
 * rewrites the original lists, because clearing them earlier would empty the sources.
 */
package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReservationFilter {

    private ReservationFilter() {

    }


    public static ReservationResult filterResult(ReservationResult result) {
        final ArrayList<Reservation> reservationUpcoming = removeDuplicates(result.getReservationUpcoming());
        final ArrayList<Reservation> reservationCompleted = removeDuplicates(result.getReservationCompleted());

        final List<Reservation> allExceptCancelledReservations = new ArrayList<>();
        allExceptCancelledReservations.addAll(reservationUpcoming);
        allExceptCancelledReservations.addAll(reservationCompleted);

        List<Reservation> cancelledFiltered = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(result.getReservationCancelled())) {
            cancelledFiltered = excludeItineraries(allExceptCancelledReservations, removeDuplicates(result.getReservationCancelled()));
        }

        // cleanup original result object
        result.getReservationUpcoming().clear();
        result.getReservationUpcoming().addAll(reservationUpcoming);
        result.getReservationCompleted().clear();
        result.getReservationCompleted().addAll(reservationCompleted);
        result.getReservationCancelled().clear();
        result.getReservationCancelled().addAll(cancelledFiltered);

        return result;
    }

    /**
     * Passes the output list as both the lookup list and the target, so a reservation is kept only
     * if no earlier kept one shares its itinerary id; for ids A, B, A, C, B the result is A, B, C,
     * in input order.
     */
    public static ArrayList<Reservation> removeDuplicates(final List<Reservation> reservations) {
        final ArrayList<Reservation> filteredResult = new ArrayList<>();

        collectUnmatched(filteredResult, reservations, filteredResult);
        return filteredResult;
    }


    /**
     * Keeps the reservations of toBeFiltered whose itinerary id does not occur in baseList, in
     * their original order; baseList is only read.
     */
    static List<Reservation> excludeItineraries(final List<Reservation> baseList, final List<Reservation> toBeFiltered) {
        final List<Reservation> result = new ArrayList<>();
        collectUnmatched(baseList, toBeFiltered, result);
        return result;
    }

    private static void collectUnmatched(final List<Reservation> baseList, final List<Reservation> toBeFiltered, final List<Reservation> result) {
        for (final Reservation reservation : toBeFiltered) {
            if (!containsItinerary(baseList, reservation.getItineraryId())) {
                result.add(reservation);
            }
        }
    }

    private static boolean containsItinerary(final List<Reservation> reservations, final String itinerary) {
        boolean result = false;
        for (final Reservation reservation : reservations) {
            if (reservation.getItineraryId().equals(itinerary)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
