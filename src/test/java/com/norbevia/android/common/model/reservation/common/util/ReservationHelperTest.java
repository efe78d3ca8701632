/*
 * Builds reservations whose check-in and check-out are whole-day offsets from the current time. It
 * then checks which ones ReservationHelper counts as current and which fall within the next seven
 * days.
 */
package com.norbevia.android.common.model.reservation.common.util;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ReservationHelperTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Reads the clock on each call; stay(-1, 2) gives a check-in one day (86,400,000 ms) before
     * now and a check-out two days after.
     */
    private static Reservation stay(int checkInDay, int checkOutDay) {
        long now = System.currentTimeMillis();
        Reservation reservation = new Reservation();
        // checkInDay is an int and DAY a long, so the product is computed as a long and cannot
        // overflow.
        reservation.setCheckInDate(now + checkInDay * DAY);
        reservation.setCheckOutDate(now + checkOutDay * DAY);
        return reservation;
    }

    @Test
    public void onlyAStayThatCoversTodayIsCurrent() {
        Reservation ongoing = stay(-1, 2);
        // Its check-out is the moment of creation, and it is left out of the expected result even
        // though its stay ends today.
        Reservation leavingToday = stay(-3, 0);
        Reservation later = stay(1, 3);
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        result.setReservationCompleted(Collections.singletonList(leavingToday));
        // The ongoing stay sits among the upcoming ones, and it must still be found.
        result.setReservationUpcoming(Arrays.asList(ongoing, later));

        assertEquals(Collections.singletonList(ongoing), ReservationHelper.getCurrentReservations(result));
    }

    @Test
    public void reservationsMoreThanAWeekAheadAreLeftOut() {
        // A check-in seven days out is kept while eight days out is dropped, so the cut-off lies
        // between them.
        Reservation inSevenDays = stay(7, 9);
        Reservation inEightDays = stay(8, 9);

        List<Reservation> within = ReservationHelper.getReservationsWithinSevenDays(Arrays.asList(inSevenDays, inEightDays));

        assertEquals(Collections.singletonList(inSevenDays), within);
    }
}
