/*
 * Stores reservation lists for two users through updateOfflineReservations, then reads them back
 * with getReservations and getReservation. The lists are written one after another. The read
 * therefore also shows that a second write for the same user replaces the first, that users stay
 * apart, and that entries come back ordered by check-in date.
 */
package com.norbevia.android.storage.db.reservation.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The reservation list is kept offline per user, grouped by state. */
@RunWith(RobolectricTestRunner.class)
public class ReservationDAOTest {

    @Test
    public void storedReservationsAreReadBackPerUserAndState() {
        Context context = RuntimeEnvironment.getApplication();
        ReservationDAO dao = new ReservationDAO();

        ReservationFormSuccessRemoteResult old = new ReservationFormSuccessRemoteResult();
        old.setReservationUpcoming(Collections.singletonList(reservation("I0", ReservationState.UPCOMING, 500L)));
        dao.updateOfflineReservations(old, context, "a@b.c");

        ReservationFormSuccessRemoteResult mine = new ReservationFormSuccessRemoteResult();
        mine.setReservationUpcoming(Arrays.asList(reservation("I2", ReservationState.UPCOMING, 300L),
                reservation("I1", ReservationState.UPCOMING, 100L)));
        mine.setReservationCancelled(Collections.singletonList(reservation("I3", ReservationState.CANCELLED, 200L)));
        // Upcoming reservations are given as 300 then 100. The read expects I1 (check-in 100)
        // before I2 (check-in 300), so the order follows check-in date, not insertion.
        dao.updateOfflineReservations(mine, context, "a@b.c");
        ReservationFormSuccessRemoteResult other = new ReservationFormSuccessRemoteResult();
        other.setReservationUpcoming(Collections.singletonList(reservation("I9", ReservationState.UPCOMING, 50L)));
        dao.updateOfflineReservations(other, context, "x@y.z");

        ReservationFormSuccessRemoteResult read = dao.getReservations(context, "a@b.c");
        // Two, not three: I0 from the first write is gone, and I9 belongs to the other user.
        assertEquals(2, read.getReservationUpcoming().size());
        assertEquals("I1", read.getReservationUpcoming().get(0).getItineraryId());
        assertEquals(Long.valueOf(300L), read.getReservationUpcoming().get(1).getCheckInDate());
        assertEquals("I3", read.getReservationCancelled().get(0).getItineraryId());
        // No completed reservations were stored, and the completed list reads back as null rather
        // than empty.
        assertNull(read.getReservationCompleted());

        // A single reservation is found by user, itinerary and confirmation id. The helper derives
        // the confirmation id as C- plus the itinerary.
        Reservation one = dao.getReservation(context, "a@b.c", "I3", "C-I3");
        assertEquals(ReservationState.CANCELLED, one.getState());
        // The stored encrypted last name comes back with the reservation.
        assertEquals("enc-I3", one.getGuestEncryptedLastName());
    }

    /**
     * Fills every field of a reservation from the itinerary id, the state and the check-in time.
     * Check-out is set one day, 86400000 ms, after check-in.
     */
    private static Reservation reservation(String itinerary, ReservationState state, long checkIn) {
        Reservation reservation = new Reservation();
        reservation.setItineraryId(itinerary);
        reservation.setConfirmationId("C-" + itinerary);
        reservation.setState(state);
        reservation.setHotelId("H1");
        reservation.setHotelName("Hotel One");
        reservation.setLocation("Rome");
        reservation.setCheckIn("in");
        reservation.setCheckOut("out");
        reservation.setCheckInDate(checkIn);
        reservation.setCheckOutDate(checkIn + 86400000L);
        reservation.setGuestEncryptedLastName("enc-" + itinerary);
        return reservation;
    }
}
