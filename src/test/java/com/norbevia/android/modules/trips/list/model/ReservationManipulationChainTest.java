/*
 * Feeds a ReservationResult with upcoming, completed and cancelled lists into
 * ReservationManipulationChain.manipulate and checks the three card lists by itinerary id.
 * reservation builds a bare reservation with only an itinerary and a check-in value. itineraries
 * maps cards back to ids, so both order and duplicates can be compared.
 */
package com.norbevia.android.modules.trips.list.model;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.common.card.ReservationCard;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trips list's cards: upcoming trips earliest first, completed latest first; an itinerary
 * shows once, and a cancelled one that is also booked again does not show as cancelled.
 */
public class ReservationManipulationChainTest {

    private static Reservation reservation(String itineraryId, long checkIn) {
        Reservation reservation = new Reservation();
        reservation.setItineraryId(itineraryId);
        reservation.setCheckInDate(checkIn);
        return reservation;
    }

    private static List<String> itineraries(List<ReservationCard> cards) {
        List<String> ids = new ArrayList<>();
        for (ReservationCard card : cards) {
            ids.add(card.getItineraryId());
        }
        return ids;
    }

    @Test
    public void cardsAreSortedAndEachItineraryShowsOnce() {
        ReservationResult result = new ReservationResult();
        // Upcoming holds A twice and B with a later check-in. Wrapping in ArrayList makes the
        // lists mutable, which Arrays.asList alone is not.
        result.setReservationUpcoming(new ArrayList<>(Arrays.asList(
                reservation("B", 300L), reservation("A", 200L), reservation("A", 200L))));
        // Completed check-ins are 10 for C and 50 for D, so latest first expects D then C.
        result.setReservationCompleted(new ArrayList<>(Arrays.asList(reservation("C", 10L), reservation("D", 50L))));
        // A is also upcoming, so only E is expected to stay among the cancelled.
        result.setReservationCancelled(new ArrayList<>(Arrays.asList(reservation("A", 200L), reservation("E", 20L))));

        ReservationCardViewModelsContainer cards = new ReservationManipulationChain().manipulate(result);

        assertEquals(Arrays.asList("A", "B"), itineraries(cards.getUpcomings()));
        assertEquals(Arrays.asList("D", "C"), itineraries(cards.getCompleted()));
        assertEquals(Arrays.asList("E"), itineraries(cards.getCancelled()));
        // 2 upcoming + 2 completed + 1 cancelled = 5, so neither the duplicate A nor the cancelled
        // A counts.
        assertEquals(5, cards.getSize());
    }
}
