/*
 * End-to-end tests for the trips list against a local StartServer, started once for the class,
 * whose URL is published through the norbevia.server.url property. The first test plants a session
 * cookie and restores the user. It lets TripsListLoader start from a bare activity and launches
 * TripsListActivity with the captured intent. It then polls the main looper until the first pager
 * page shows the expected hotel. The second test calls ReservationListLoader directly without a
 * cookie and waits for the error callback. tearDown clears cookies and the user, so the order of
 * the tests does not matter.
 */
package com.norbevia.android.modules.trips.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.reservation.list.loader.LoadMode;
import com.norbevia.android.modules.reservation.list.loader.ReservationListLoader;
import com.norbevia.android.modules.reservation.list.loader.listener.ReservationResultListener;
import com.norbevia.android.modules.trips.list.adapter.UpcomingTripsPagerAdapter;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;

/**
 * The trips list shows the signed-in user's trips from the start server, a page for the upcoming,
 * completed and cancelled ones; a trip opens its details. The screen starts as Android starts it
 * from "My bookings" (the trips list loader's intent, which loads from the server). Without a
 * session the load fails with the server's error.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsListActivityTest {

    /**
     * Static because it is started in the BeforeClass method and stopped in the AfterClass method,
     * shared by both tests.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, and the address actually used is read back from getUrl for the
        // property.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Undoes the property set in startServer before stopping the server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Removing the cookies and the signed-in user after each test keeps the first test's
        // session out of the second, which must run without one.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
    }

    @Test
    public void theSignedInUserSeesHerTripsAndATripOpensItsDetails() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // The session cookie has path / so it goes with every request to the server's host;
        // version 0 makes it a plain Netscape-style cookie.
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Makes the app's cookie manager the process-wide handler, so connections that consult the
        // default CookieHandler send the stored cookie.
        CookieHandler.setDefault(app.cookieManager());
        // The start restores the user that the servers know as signed in.
        app.userService().getSession().initialize();
        DeclaredSpiceService.register();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The loader runs from a plain activity and only the intent it starts is kept; that intent
        // launches TripsListActivity below, as the home screen would.
        new TripsListLoader(home).load();
        Intent intent = shadowOf(home).getNextStartedActivity();

        TripsListActivity trips = Robolectric.buildActivity(TripsListActivity.class, intent).setup().get();
        ViewPager pager = trips.findViewById(R.id.trp_lis_p_pager);
        // Polls for up to 15 seconds, idling the main looper every 20 ms so results posted from
        // background work are delivered, until page 0 lists the expected hotel. hotels returns
        // null while there is no adapter, so an early empty pager just keeps the loop going.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && !"Old Town Suites".equals(hotels(pager, 0)); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The assertions run even if the wait timed out; the equality checks then fail with the
        // text that was actually shown.
        assertTrue(pager.getAdapter() instanceof UpcomingTripsPagerAdapter);
        // Each value is the comma-joined hotel names of one page, so a single name means that page
        // has exactly one row.
        assertEquals("Old Town Suites", hotels(pager, 0));
        assertEquals("Harbour View Hotel", hotels(pager, 1));
        assertEquals("Harbour View Hotel", hotels(pager, 2));
        assertEquals("Upcoming", pager.getAdapter().getPageTitle(0).toString());

        // Clicking the first row of page 0 must start the details screen with that row's
        // reservation as a parcelable extra.
        rows(pager, 0).getChildAt(0).performClick();
        Intent details = shadowOf(trips).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity",
                details.getComponent().getClassName());
        assertEquals("Old Town Suites", ((Reservation) details.getParcelableExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey())).getHotelName());
    }

    @Test
    public void withoutSessionTheLoadFailsWithTheServersError() throws Exception {
        CookieHandler.setDefault(AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager());
        final ReservationFormResult[] failed = new ReservationFormResult[1];
        // Only the application context is needed. A successful load fails the test at once, and
        // the error callback stores its result in a one-element array that the loop below polls.
        new ReservationListLoader(RuntimeEnvironment.getApplication()).load(new ReservationResultListener() {
            @Override
            public void onReservationsLoaded(ReservationResult result) {
                throw new AssertionError("Loaded without a session");
            }

            @Override
            public void onReservationFormResult(ReservationFormResult result) {
                failed[0] = result;
            }
        }, LoadMode.FORCE_REMOTE);
        // Same polling as above, ending when the error arrives or after 15 seconds.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && failed[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failed[0]);
        // The errors must be exactly this one code and nothing else.
        assertEquals(Collections.singletonList(ReservationFormErrorCode.AUTO_SIGNIN_ERROR), failed[0].getErrors());
    }

    private static LinearLayout rows(ViewPager pager, int position) {
        // instantiateItem inflates a fresh page into a throwaway FrameLayout, so each call reads a
        // newly built page rather than the one the pager displays.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(pager.getContext()), position);
        return (LinearLayout) page.findViewById(R.id.trp_lis_p_page_rows);
    }

    private static String hotels(ViewPager pager, int position) {
        // Returns null while there is no adapter or too few pages, which the polling loop treats
        // as not yet loaded.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= position) {
            return null;
        }
        LinearLayout rows = rows(pager, position);
        StringBuilder hotels = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Joins the hotel names with ", ": rows for A and B give "A, B".
            hotels.append(i > 0 ? ", " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.trp_lis_p_row_hotel)).getText());
        }
        return hotels.toString();
    }
}
