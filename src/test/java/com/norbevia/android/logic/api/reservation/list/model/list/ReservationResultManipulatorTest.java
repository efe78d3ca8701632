/*
 * Builds a result with a fixed clock, checks that the builder sorts upcoming trips by check-in,
 * then runs classifyReservations and checks which trips move between the lists and how their
 * states change. The same TimeProvider instance goes to both the builder and the manipulator, so
 * both see the same current time.
 */
package com.norbevia.android.logic.api.reservation.list.model.list;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.time.TimeProvider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Trips are sorted by check-in and moved between upcoming and completed by their check-out day. */
public class ReservationResultManipulatorTest {

    /**
     * One day in milliseconds, used to place check-in and check-out days relative to now.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * A fixed 15:00 on the test day in the default time zone, so a check-out ten minutes earlier
     * still falls on the same day.
     */
    private final long now = new Calendar.Builder().setDate(2027, Calendar.MAY, 10).setTimeOfDay(15, 0, 0).build().getTimeInMillis();

    /**
     * Both methods answer from the fixed instant, so the time this provider gives does not move
     * between calls.
     */
    private final TimeProvider clock = new TimeProvider() {
        @Override
        public Calendar getCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            return calendar;
        }

        @Override
        public long now() {
            return now;
        }
    };

    @Test
    public void classifiesByCheckOutDayAndSortsByCheckIn() {
        Reservation later = reservation("later", now + 20 * DAY, now + 22 * DAY, ReservationState.UPCOMING);
        Reservation sooner = reservation("sooner", now + 2 * DAY, now + 4 * DAY, ReservationState.UPCOMING);
        // Ended checked out a day ago but is still marked upcoming, and leavesToday checks out ten
        // minutes before now but is already marked completed.
        Reservation ended = reservation("ended", now - 5 * DAY, now - 1 * DAY, ReservationState.UPCOMING);
        Reservation leavesToday = reservation("leavesToday", now - 3 * DAY, now - 10 * 60 * 1000L, ReservationState.COMPLETED);

        // The Arrays.asList views are copied into ArrayLists, so elements can be added to and
        // removed from the lists.
        ReservationResult result = new ReservationResultBuilder(clock)
                .withReservationUpcoming(new ArrayList<>(Arrays.asList(later, ended, sooner)))
                .withReservationCompleted(new ArrayList<>(Arrays.asList(leavesToday)))
                .build();
        // The builder sorts upcoming trips by check-in: ended at minus 5 days, sooner at plus 2,
        // later at plus 20.
        assertEquals(Arrays.asList(ended, sooner, later), result.getReservationUpcoming());

        new ReservationResultManipulator(clock).classifyReservations(result);

        // leavesToday checks out on the current day, so it moves to upcoming and, with its
        // check-in at minus 3 days, sorts first; ended's check-out day is past, so it moves to
        // completed, and both states are updated to match.
        assertEquals(Arrays.asList(leavesToday, sooner, later), result.getReservationUpcoming());
        assertEquals(Arrays.asList(ended), result.getReservationCompleted());
        assertEquals(ReservationState.COMPLETED, ended.getState());
        assertEquals(ReservationState.UPCOMING, leavesToday.getState());
    }

    private static Reservation reservation(String id, long checkIn, long checkOut, ReservationState state) {
        Reservation reservation = new Reservation();
        reservation.setCheckInDate(checkIn);
        reservation.setCheckOutDate(checkOut);
        reservation.setState(state);
        return reservation;
    }
}
