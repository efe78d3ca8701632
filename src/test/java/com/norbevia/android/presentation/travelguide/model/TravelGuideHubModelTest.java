/*
 * Checks how the travel guide hub model picks its summary from one reservation result. The test
 * builds the model for one confirmation id and fills the upcoming and completed lists with three
 * one-night stays placed around the current time. It passes the result to onReservationsRetrieved
 * and then reads back the model's state and subtitle values, with no server and no waiting.
 */
package com.norbevia.android.presentation.travelguide.model;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.trips.list.mapper.TripsCardMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Of the cached reservations, the hub's summary shows the card of its reservation whose stay starts
 * first (one under way beats one to come); another reservation's card never does.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideHubModelTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; it places each check-in relative
     * to now and makes every stay one night long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void theSummaryIsTheReservationsCardThatStartsFirst() {
        // The last argument is the confirmation id the hub is built for; the assertions show that
        // only reservations carrying it may become the summary.
        TravelGuideHubModel model = new TravelGuideHubModel(null, null, new TripsCardMapper(),
                new UserSession(user -> { }, () -> null), "OT-88120");
        long now = System.currentTimeMillis();
        ReservationResult result = new ReservationResult();
        // The other trip checks in ten days ago, the earliest of all, so a model that ignored the
        // confirmation id would pick it; its presence is what tests the filter.
        result.setReservationUpcoming(new ArrayList<>(Arrays.asList(
                reservation("OT-88120", "7231077", "Later stay", now + 5 * DAY),
                reservation("HV-50311", "7231001", "Other trip", now - 10 * DAY))));
        // Same confirmation id, but in the completed list and checked in two days ago; it must
        // beat the upcoming stay five days ahead, so the pick spans both lists and goes by
        // check-in date.
        result.setReservationCompleted(new ArrayList<>(Collections.singletonList(
                reservation("OT-88120", "7231078", "Stay under way", now - 2 * DAY))));
        result.setReservationCancelled(new ArrayList<>());

        model.onReservationsRetrieved(result);

        // Of the matching check-ins, now − 2 days and now + 5 days, the earlier one ("Stay under
        // way") is expected.
        assertEquals("Stay under way", model.getState().getValue().getSummary().getHotelName());
        // Every reservation built by the helper has the city Porto, so the subtitle shows the
        // summary's city whichever one wins.
        assertEquals("Porto", model.getSubtitle().getValue());
    }

    private static Reservation reservation(String confirmationId, String itineraryId, String hotelName, long checkIn) {
        Reservation reservation = new Reservation();
        reservation.setConfirmationId(confirmationId);
        reservation.setItineraryId(itineraryId);
        reservation.setHotelId("245510");
        reservation.setHotelName(hotelName);
        reservation.setCity("Porto");
        reservation.setCheckInDate(checkIn);
        reservation.setCheckOutDate(checkIn + DAY);
        return reservation;
    }
}
