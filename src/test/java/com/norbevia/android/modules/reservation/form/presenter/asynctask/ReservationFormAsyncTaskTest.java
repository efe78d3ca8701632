/*
 * Runs the reservation lookup task against a start server and checks what it finds for a last name
 * and an itinerary number. Each test gets its own server, and the program's server base is set as
 * a system property before the task runs and cleared afterwards. The task is started on a host
 * activity that has been set up, with an observer that records its result in a one-element array;
 * the test then pumps the main looper until the result appears.
 */
package com.norbevia.android.modules.reservation.form.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-out guest's reservation lookup (last name and itinerary number) runs, as the find
 * button starts it, through the program's configuration (RESERVATION_LIST_URL) and remote service
 * to the start server, which finds the booking made under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationFormAsyncTaskTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test; the property it sets must be in place before the task builds
        // its request.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void findsTheBookingMadeUnderTheLastNameWithThatItineraryNumber() throws Exception {
        ReservationFormModel model = new ReservationFormModel();
        model.setLastName("marsh");
        // The itinerary number goes into the confirmation number field as a long.
        model.setConfirmationNumber(7231077L);
        // A one-element array lets the anonymous observer hand its result back to the test.
        final ReservationFormResult[] finished = new ReservationFormResult[1];
        new ReservationFormAsyncTask(Robolectric.buildActivity(Activity.class).setup().get(), new AsyncTaskObserver<ReservationFormResult>() {
            @Override
            public void asyncTaskFinished(ReservationFormResult result) {
                finished[0] = result;
            }

            @Override
            public void asyncTaskCancelled() {
            }
        }, true).execute(model);
        // Up to 500 rounds of idling plus a 10 ms sleep, so at least about 5 seconds; a result
        // still missing after that fails as a NullPointerException on the first assertion.
        for (int i = 0; i < 500 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(finished[0].hasError());
        // A lookup without an error carries the success subtype of the remote result, so the cast
        // is expected to hold.
        ReservationFormSuccessRemoteResult found = (ReservationFormSuccessRemoteResult) finished[0].getRemoteResult();
        assertEquals(1, found.getReservationUpcoming().size());
        // The completed and cancelled counts are added together, so a single check proves that
        // both are empty.
        assertEquals(0, found.getReservationCompleted().size() + found.getReservationCancelled().size());
        Reservation reservation = found.getReservationUpcoming().get(0);
        assertEquals("Old Town Suites", reservation.getHotelName());
        assertEquals("Porto", reservation.getLocation());
        assertEquals("OT-88120", reservation.getConfirmationId());
        assertEquals(ReservationState.UPCOMING, reservation.getState());
    }
}
