/*
 * Runs the home page and the reservation details activity against a start server whose URL the app
 * reads from a system property, set before any test and cleared after all. The test signs in by
 * putting a session cookie into the app's cookie manager and making that manager the JVM's default
 * cookie handler, then initializes the session so the home page loads the next stay. It clicks the
 * slim reservation module, takes the intent the home page started, and builds the details activity
 * from that intent, idling the main looper until the server's details show.
 */
package com.norbevia.android.presentation.reservationdetails.main.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The signed-in user taps her next stay on the home screen: the reservation details screen opens
 * and shows the stay's details from the reservations server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Set before any activity is built, so the app's requests go to this server.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Removes the session cookie, so no later test runs signed in.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void slimReservationOpensTheStaysDetails() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes this a Netscape-style cookie, sent as a plain name and value in the
        // Cookie header.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Making it the default handler lets HTTP clients that consult CookieHandler send the
        // session cookie.
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The hotel text appears only after the server answers, so the looper is idled until the
        // text is shown and not empty.
        waitFor(() -> {
            TextView hotel = home.findViewById(R.id.slimReservationHotel);
            return hotel != null && hotel.isShown() && hotel.getText().length() > 0;
        });
        View module = home.findViewById(R.id.slimReservationHotel);
        // The click listener may sit on an ancestor of the hotel text, so the loop climbs to the
        // first ancestor that has one, the view a tap on the module would trigger.
        while (!module.hasOnClickListeners()) {
            module = (View) module.getParent();
        }
        module.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();

        // Opened from the home screen, so it is not its task's root.
        ActivityController<ReservationDetailsActivity> controller = Robolectric.buildActivity(ReservationDetailsActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        ReservationDetailsActivity details = controller.setup().get();
        TextView hotelName = details.findViewById(R.id.reservationDetailsHotelName);
        // The hotel name fills in once the details have loaded.
        waitFor(() -> hotelName.getText().length() > 0);

        assertEquals("Old Town Suites", hotelName.getText().toString());
        assertEquals("Confirmation number: OT-88120",
                ((TextView) details.findViewById(R.id.reservationDetailsConfirmation)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.reservationDetailsDates)).getText().toString().endsWith("(3 nights)"));
        // With the details shown, the spinner must be off, which means the load has ended.
        assertFalse(details.getBinding().swipeRefreshLayout.isRefreshing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 15 seconds and idles the main looper on each pass; on
        // timeout it returns without error, and the assertions that follow report the failure.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
    }
}
