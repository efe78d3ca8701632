/*
 * Checks that the tablet reservation list pane reports to its host callback. Each test builds the
 * fragment with a list and the host, then attaches it to a fresh activity through add. Every
 * showReservation call is recorded in shown, so the assertions read the calls in order. A
 * selection made before attaching decides what is reported when the view appears, and an empty
 * list reports null.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.modules.tablet.reservation.list.presenter.callback.ReservationSelectionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The tablet list pane shows its host the kept selection when it appears (nothing for an empty tab),
 * and a tapped row's reservation.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationListFragmentTest {

    /**
     * Holds each reservation passed to the host in call order, nulls included; JUnit creates a new
     * test instance per method, so every test starts with an empty list.
     */
    private final List<Reservation> shown = new ArrayList<Reservation>();

    private final ReservationSelectionCallback host = new ReservationSelectionCallback() {
        @Override
        public void showReservation(Reservation reservation) {
            shown.add(reservation);
        }
    };

    @Test
    public void showsTheKeptSelectionThenTheTappedRow() {
        Reservation first = reservation("1", "Hotel Lumen");
        Reservation second = reservation("2", "Harbour Inn");
        ReservationListFragment pane = new ReservationListFragment(Arrays.asList(first, second), host);
        // The selection is made before the fragment is attached, so the first assertion checks
        // that it is kept until the view exists and is reported then.
        pane.selectReservation(second);

        ListView list = (ListView) add(pane).getView();
        assertEquals(Arrays.asList(second), shown);

        // Clicks position 0 with a row view taken from the adapter; the reported reservation is
        // appended after the kept one, hence index 1.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertSame(first, shown.get(1));
    }

    @Test
    public void anEmptyTabShowsNoReservation() {
        add(new ReservationListFragment(Collections.<Reservation>emptyList(), host));

        // Exactly one call, and it passes null: an empty list still reports once when it appears.
        assertEquals(1, shown.size());
        assertNull(shown.get(0));
    }

    /**
     * Commits the fragment into the activity's content frame and runs the pending transaction at
     * once instead of leaving it queued. It then idles the main looper so work posted during
     * creation runs before the caller asserts.
     */
    private static ReservationListFragment add(ReservationListFragment pane) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, pane).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return pane;
    }

    private static Reservation reservation(String id, String hotelName) {
        // The reservations differ only in id and hotel name; the test tells them apart by identity
        // with assertSame.
        Reservation reservation = new Reservation();
        reservation.setItineraryId(id);
        reservation.setConfirmationId(id);
        reservation.setHotelId(id);
        reservation.setHotelName(hotelName);
        reservation.setLocation("Lisbon");
        reservation.setCheckIn("1 May");
        reservation.setCheckOut("3 May");
        return reservation;
    }
}
