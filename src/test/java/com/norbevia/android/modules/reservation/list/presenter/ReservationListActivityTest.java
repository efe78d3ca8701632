/*
 * Covers the reservation list screen online and offline, with one start server shared by the whole
 * class. The online test signs a user in by putting a session cookie into the app's cookie manager
 * and setting the session user, fetches reservations through the retriever service and hands them
 * to the navigator; the intent that the navigator starts opens the list. A tap on an item then
 * asks the server for details, and the intent that results opens the details screen. The offline
 * test seeds the saved-list preferences and opens the list directly. After each test the cookies,
 * session user, cached reservations and both preferences are cleared, so the tests can't see each
 * other's state.
 */
package com.norbevia.android.modules.reservation.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.core.reservation.list.remote.ReservationRetrieverService;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.reservation.details.presenter.ReservationDetailsActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.action.ReservationListNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The reservation list, opened by class name with the reservations the start server found for the
 * signed-in user, shows them by state and keeps them for her; a tap on one opens its details, asked
 * of the server, in the details screen. Offline, it tells when the user's reservations were kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationListActivityTest {

    /**
     * Static because a single server serves every test in the class, started once before them all
     * and stopped once after.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void signOut() {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // Cookies, the session user, the reservation service's cache and the two saved-list
        // preferences all live in the shared application rather than in an activity, so each one
        // is reset here.
        app.cookieManager().getCookieStore().removeAll();
        app.userService().getSession().setUser(null);
        ReservationComponentHolder.INSTANCE.getComponent().reservationService().clear();
        PreferenceService.getInstance().clearPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_USER, RuntimeEnvironment.getApplication());
        PreferenceService.getInstance().clearPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_DATE, RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheUsersReservationsAndATapOpensItsDetails() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // A session cookie that holds for every path on the server; version 0 makes it a plain
        // Netscape-style cookie.
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        // Stored under the server's URI, so requests to that host carry the cookie.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Also installed as the JVM's default cookie handler, so HTTP clients that rely on the
        // default send the cookie too.
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().setUser("Alice");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        ReservationListNavigator navigator = new ReservationListNavigator(host);
        // fetch() returns its result directly on the test thread, and the navigator carries the
        // reservation result into the intent it starts.
        navigator.setReservationResult(new ReservationRetrieverService(host).fetch().getRemoteResult().getReservationResult());
        navigator.navigate();
        // The navigator starts the list from the host, and the intent is taken from the host's
        // queue to build the list.
        ReservationListActivity list = start(ReservationListActivity.class, shadowOf(host).getNextStartedActivity());

        // Each tab is a layout holding a list view with the same id, so the tab is looked up first
        // and the list inside it second.
        ListView upcoming = (ListView) list.findViewById(R.id.res_lis_p_reservationlist_ll_upcoming_reservation_tab)
                .findViewById(R.id.res_lis_p_reservationlist_lw_reservations);
        assertEquals("Old Town Suites", ((Reservation) upcoming.getAdapter().getItem(0)).getHotelName());
        ListView cancelled = (ListView) list.findViewById(R.id.res_lis_p_reservationlist_ll_cancelled_reservation_tab)
                .findViewById(R.id.res_lis_p_reservationlist_lw_reservations);
        assertEquals("7231102", ((Reservation) cancelled.getAdapter().getItem(0)).getItineraryId());
        // Polled, because the saved-user preference may not have been written yet when setup
        // returns.
        assertEquals("Alice", waitFor(() -> PreferenceService.getInstance()
                .getStringPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_USER, list)));

        // Position 0 and id 0 run the list's item click handler for the first upcoming
        // reservation, which requests its details.
        upcoming.performItemClick(upcoming.getChildAt(0), 0, 0);
        // The details intent only appears once that request has returned, so it is polled too.
        Intent detailsIntent = waitFor(() -> shadowOf(list).getNextStartedActivity());
        assertEquals(ReservationDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        ReservationDetailsActivity details = start(ReservationDetailsActivity.class, detailsIntent);
        assertEquals("Old Town Suites", ((TextView) details.findViewById(R.id.res_det_p_hotel_name)).getText().toString());
        // The confirmation line combines a label with the confirmation number from the server's
        // details.
        assertEquals("Confirmation number: OT-88120", ((TextView) details.findViewById(R.id.res_det_p_confirmation_number)).getText().toString());
    }

    @Test
    public void offlineTheListShowsWhenTheUsersReservationsWereKept() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        app.userService().getSession().setUser("Alice");
        // The saved-list user matches the session user, and the saved date is a fixed
        // epoch-millisecond value that the screen formats into its last-updated text.
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_USER, "Alice", RuntimeEnvironment.getApplication());
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_DATE, 1782907200000L, RuntimeEnvironment.getApplication());
        // No active network puts the list in its offline state.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Reservation kept = new Reservation();
        kept.setHotelName("Old Town Suites");
        kept.setCheckInDate(1907366400000L);
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        result.setReservationUpcoming(Collections.singletonList(kept));
        // The reservations come in the intent, so opening the list needs no request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationListActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_RESULT.getKey(), result);

        ReservationListActivity list = start(ReservationListActivity.class, intent);

        View upcoming = list.findViewById(R.id.res_lis_p_reservationlist_ll_upcoming_reservation_tab);
        String lastUpdated = ((TextView) upcoming.findViewById(R.id.res_lis_p_last_updated_text)).getText().toString();
        // Only the prefix and part of the formatted date are checked, so the assertion doesn't
        // depend on the exact date format; the full text is the failure message.
        assertTrue(lastUpdated, lastUpdated.startsWith("Last updated: ") && lastUpdated.contains("2026"));
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.res_lis_p_update_layout).getVisibility());
        // Opening the list offline leaves the stored date as it was.
        assertEquals(1782907200000L, PreferenceService.getInstance()
                .getLongPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_DATE, list, 0));
    }

    /**
     * Builds any activity fully set up after binding a fresh Robospice service to the application,
     * then idles the main looper once so work posted during setup has run before the caller reads
     * any views.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The Sherlock base binds its request service, as Android would do it for the declared service.
        HotelsSpiceService spiceService = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HotelsSpiceService.class), spiceService.onBind(new Intent()));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Calls value once at the start; while it returns null, calls it again every 20 ms with the
     * main looper idled in between, for up to 15 000 ms. A value that is already present returns
     * at once, and a null at the deadline fails the assertion.
     */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        T result = value.call();
        for (long end = System.currentTimeMillis() + 15_000; result == null && System.currentTimeMillis() < end; result = value.call()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result);
        return result;
    }
}
