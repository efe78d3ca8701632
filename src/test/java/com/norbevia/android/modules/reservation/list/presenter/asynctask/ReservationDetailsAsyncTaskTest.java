/*
 * Runs the reservation-details task against a stub server and checks the details it parses. Before
 * each test a new server is started and its URL is put in the "norbevia.server.url" system
 * property; after the test the property is cleared and then the server is stopped. The test sends
 * the request params, receives the result through the observer into a one-slot array, and pumps
 * the main looper until that slot fills. It then checks the error flag, the view type and the
 * parsed hotel, room and date fields.
 */
package com.norbevia.android.modules.reservation.list.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A found reservation's details load, as a tap on it in the list starts them (the guest's name,
 * itinerary and confirmation numbers and the list's state), through the program's configuration
 * (RESERVATION_DETAILS_URL) and remote service from the start server; the list's state is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsAsyncTaskTest {

    /**
     * A new server is created for each test and stopped after it, so no test sees another's
     * server.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        // The URL is read back from the started server, not fixed in the test.
        server = new StartServer(0).start();
        // The task finds the stub only through this property, so it must be set before the task is
        // executed.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // The property is removed before the server stops, so later tests in the same JVM do not
        // inherit a URL that points at a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void loadsTheDetailsOfTheGuestsBookingAndKeepsTheListsState() throws Exception {
        ReservationDetailsRequestParams params = new ReservationDetailsRequestParams();
        params.setSurname("Marsh");
        params.setItineraryNumber("7231077");
        params.setConfirmationNumber("OT-88120");
        params.setReservationState(ReservationState.UPCOMING);
        // The anonymous observer can only capture effectively final locals, so the result is
        // passed out through the one element of this array.
        final ReservationDetailsRequestContext[] finished = new ReservationDetailsRequestContext[1];
        new ReservationDetailsAsyncTask(Robolectric.buildActivity(Activity.class).setup().get(),
                new AsyncTaskObserver<ReservationDetailsRequestContext>() {
                    @Override
                    public void asyncTaskFinished(ReservationDetailsRequestContext result) {
                        finished[0] = result;
                    }

                    // Cancellation records nothing, so a cancelled task leaves the slot null and
                    // the first assertion then throws.
                    @Override
                    public void asyncTaskCancelled() {
                    }
                }, true).execute(params);
        // Polls at most 500 times with a 10 ms sleep each round, so the wait is about five seconds
        // plus idling time. Each idle() runs the work queued on the main looper, where a callback
        // posted there reaches the observer.
        for (int i = 0; i < 500 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(finished[0].hasErrors());
        assertEquals("SUCCESS", finished[0].getReservationResult().getViewType());
        ReservationDetails details = finished[0].getReservationResult().getReservationDetails();
        assertEquals("OT-88120", details.getConfirmationNo());
        assertEquals("Old Town Suites", details.getHotel().getHotelName());
        assertEquals("+351 22 000 5678", details.getHotel().getPhoneNumber());
        // The coordinate is a double, so it is compared within a tolerance of 1e-9.
        assertEquals(41.1413, details.getHotel().getLocation().getLat(), 1e-9);
        assertEquals("2", details.getRoomAmount());
        assertEquals("Double room", details.getRoom().getRoomType());
        assertEquals("3", details.getDates().getDuration());
        // The UPCOMING state sent in the params comes back on the parsed details.
        assertEquals(ReservationState.UPCOMING, details.getReservationState());
        // Only the presence of this field is checked, not its value.
        assertNotNull(details.getLastUpdated());
    }
}
