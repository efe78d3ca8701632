/*
 * Runs the reservation details retriever, built by the activity DI component, against the stub
 * start server. The server's address is published through the "norbevia.server.url" system
 * property, and a session cookie sits in the app's cookie manager. The server starts once per
 * class. Each test first adds the cookie and makes that manager the JVM default, and the
 * after-method empties the cookie store again. retrieve() wires a view that records either the
 * result or the error text into fields, starts the check, then polls the main looper until one of
 * them is set or 10 seconds pass.
 */
package com.norbevia.android.presentation.reservation.details.retriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.presentation.reservation.details.retriever.view.ReservationDetailsView;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

/**
 * The embedded browser's reservation details retriever, as its component builds it, asks the
 * reservations server for the signed-in user's booking and shows it; a booking she does not hold
 * shows the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsRetrieverTest {

    /**
     * Shared by every test in the class; port 0 lets it take a free port.
     */
    private static StartServer server;

    /**
     * Set by the fake view on success; it stays null on refusal or timeout. JUnit creates a new
     * instance per test, so it starts null each time.
     */
    private ReservationDetailsResultContainer shown;
    /**
     * Holds the exception's text, or else the dialog message. While both fields are null,
     * retrieve() keeps waiting.
     */
    private String errorMessage;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Publishes the stub server's base URL under this property for the whole class; it is
        // cleared again after the class.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        // Path "/" makes the cookie match every path on the server, and version 0 marks it as a
        // Netscape-style cookie.
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // As the JVM-wide default handler, the manager adds its stored cookie to requests made
        // through JDK URL connections.
        CookieHandler.setDefault(app.cookieManager());
    }

    @After
    public void tearDown() {
        // Empties the store so the session cookie does not carry over; the before-method adds it
        // again for the next test.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsTheUsersBooking() throws Exception {
        retrieve("OT-88120");

        assertEquals("Old Town Suites", shown.getReservationDetails().getHotel().getHotelName());
        assertEquals("OT-88120", shown.getReservationDetails().getConfirmationNo());
        assertNull(errorMessage);
    }

    @Test
    public void anotherUsersBookingShowsTheRefusal() throws Exception {
        retrieve("LI-20045");

        assertNull(shown);
        assertTrue(errorMessage, errorMessage.contains("RESERVATION_NOT_FOUND"));
    }

    private void retrieve(String confirmationId) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReservationDetailsRetriever retriever = ActivityComponent.Companion.create(activity).reservationDetailsRetriever(activity);
        retriever.setView(new ReservationDetailsView() {
            @Override
            public void showErrorDialog(Throwable exception, String header, String message) {
                // Prefers the exception's string form, which includes its message, so a refusal
                // code such as RESERVATION_NOT_FOUND can be found whether it comes as an exception
                // or as plain text.
                errorMessage = exception != null ? String.valueOf(exception) : message;
            }

            @Override
            public void showReservationDetails(ReservationDetailsResultContainer result) {
                shown = result;
            }
        });
        // The lambda supplies the confirmation id that the retriever looks up.
        retriever.checkReservations(() -> confirmationId);
        long end = System.currentTimeMillis() + 10_000;
        // Stops at the first answer or after 10 seconds. Idling the main looper lets results
        // posted there reach the view.
        while (shown == null && errorMessage == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
