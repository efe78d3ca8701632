/*
 * Signs in by putting a session cookie for the stub server's URL into the app's cookie manager and
 * making that manager the JVM-wide default. It then fetches a booking by confirmation number
 * through ReservationDetailsService and checks the fields the server returns. The cookie store is
 * emptied after each test so the session does not carry over to the next.
 */
package com.norbevia.android.logic.reservationdetails.reservation;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

/**
 * The details service asks the reservations server for the signed-in user's booking by its
 * confirmation number (another user's booking: ReservationDetailsRetrieverTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsServiceTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        // The property is cleared before the server stops, so it does not outlive the server whose
        // URL it holds.
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        // Path / makes the cookie match every request path on the server.
        session.setPath("/");
        // Version 0 selects the older cookie format rather than the RFC 2965 one.
        session.setVersion(0);
        // The cookie is stored under the server's URI, so the store matches it to requests for
        // that host.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // The manager becomes the default CookieHandler, which HttpURLConnection consults for
        // outgoing requests.
        CookieHandler.setDefault(app.cookieManager());
    }

    @After
    public void tearDown() {
        // removeAll empties the store, but the default CookieHandler itself stays set.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void givesTheUsersBooking() {
        // blockingFirst waits for the first emission of the service's observable, so the test runs
        // synchronously.
        ReservationDetails details = new ReservationDetailsService(RuntimeEnvironment.getApplication())
                .getReservationDetails(request("OT-88120")).blockingFirst();

        assertEquals("Old Town Suites", details.getHotel().getHotelName());
        assertEquals("7231077", details.getItineraryId());
        assertEquals(ReservationState.UPCOMING, details.getReservationState());
        // The duration comes back as a string.
        assertEquals("3", details.getDates().getDuration());
    }

    private static ReservationDetailsRequest request(String confirmationId) {
        Reservation reservation = new Reservation();
        reservation.setConfirmationId(confirmationId);
        // The request comes from params wrapping a Reservation that has only its confirmation id
        // set, built through the Kotlin companion's fromParams.
        return ReservationDetailsRequest.Companion.fromParams(new ReservationDetailsParams(reservation));
    }
}
