/*
 * Checks the tablet details pane against a local server started once for the class, with its
 * address published through a system property. Each test opens the pane through openPane, which
 * stores a session cookie for the server, installs the app's cookie manager as the process
 * default, fakes a connected network and adds the pane to a plain activity. tearDown empties the
 * cookie store again afterwards. A test then hands the pane a reservation and polls with waitFor
 * or a similar loop, since the answer comes back off the main thread. The last test follows the
 * change button into the embedded browser and waits for its page.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.modules.reservation.list.presenter.util.ReservationDetailsLauncher;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.logic.common.remote.RequestMethod;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

/**
 * The tablet details pane shows the signed-in user's reservation as the server gives it, and keeps
 * it on the device; a booking the server does not know shows the error and no details.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsFragmentTest {

    /**
     * Shared by all tests; started before the first and stopped after the last.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later classes don't see an address that no longer
        // answers.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Removes every cookie, including the session added by openPane, so each test begins with
        // an empty store.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsAndKeepsTheReservationFromTheServer() throws Exception {
        ReservationDetailsFragment pane = openPane();
        Activity host = pane.getActivity();

        Reservation reservation = new Reservation();
        reservation.setItineraryId("7231077");
        reservation.setConfirmationId("OT-88120");
        reservation.setHotelName("Old Town Suites");
        reservation.setCheckInDate(1907366400000L);
        // setReservation starts the load; the hotel name and confirmation text are checked only
        // once the details container has turned visible.
        pane.setReservation(reservation);

        View details = pane.getView().findViewById(R.id.tab_res_det_p_details_container);
        waitFor(details, View.VISIBLE);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("Old Town Suites", ((TextView) pane.getView().findViewById(R.id.tab_res_det_p_hotel_name)).getText().toString());
        assertEquals("Confirmation number: OT-88120",
                ((TextView) pane.getView().findViewById(R.id.tab_res_det_p_confirmation_number)).getText().toString());
        // A non-null read for the itinerary number shows that the details were saved on the device
        // as well as shown.
        assertNotNull(ReservationDetailsLauncher.readReservationDetails(host, "7231077"));
    }

    @Test
    public void aBookingTheServerDoesNotKnowShowsTheErrorAndNoDetails() throws Exception {
        ReservationDetailsFragment pane = openPane();
        Reservation reservation = new Reservation();
        // The server does not know this itinerary number, and the expected outcome is an error
        // alert.
        reservation.setItineraryId("9999999");
        reservation.setConfirmationId("XX-00000");
        reservation.setCheckInDate(1907366400000L);
        pane.setReservation(reservation);

        View loading = pane.getView().findViewById(R.id.tab_res_det_p_loading);
        // Polls up to 200 times, 50 ms apart (about 10 seconds), until any alert appears; after
        // that, both the details and the loading view must be gone.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, pane.getView().findViewById(R.id.tab_res_det_p_details_container).getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * With an app update pending no server refresh follows the look at the saved copy, so the
     * loading ends instead of starting that look again and again.
     */
    @Test
    public void withAnUpdatePendingLoadingEnds() throws Exception {
        ReservationDetailsFragment pane = openPane();
        // The preference is set before setReservation, so it is already in force when the load
        // starts.
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, Boolean.TRUE, pane.getActivity());
        Reservation reservation = new Reservation();
        reservation.setItineraryId("7231077");
        reservation.setCheckInDate(1907366400000L);
        pane.setReservation(reservation);

        View loading = pane.getView().findViewById(R.id.tab_res_det_p_loading);
        // waitFor gives up silently after about 10 seconds, so the following assert is what
        // reports a loading view that never ended.
        waitFor(loading, View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * Change reservation opens the web site's change page with a POST of the booking's change id,
     * itinerary number and last name, and the page of that booking loads.
     */
    @Test
    public void changeReservationPostsTheBookingAndLoadsItsPage() throws Exception {
        ReservationDetailsFragment pane = openPane();
        Reservation reservation = new Reservation();
        reservation.setItineraryId("7231077");
        reservation.setConfirmationId("OT-88120");
        // The encrypted change id is the value expected as changeId in the POST body below.
        reservation.setEncryptedChangeId("c-88120");
        reservation.setCheckInDate(1907366400000L);
        pane.setReservation(reservation);
        // Waits for the details first; the last name expected in the body is not set on this
        // reservation object.
        waitFor(pane.getView().findViewById(R.id.tab_res_det_p_details_container), View.VISIBLE);

        View change = pane.getView().findViewById(R.id.tab_res_det_p_change_button);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        // The click starts the browser screen at once, and its intent carries the request method
        // and the url-encoded parameters.
        Intent intent = shadowOf(pane.getActivity()).getNextStartedActivity();
        assertEquals(EmbeddedBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(RequestMethod.POST, intent.getSerializableExtra(IntentExtraKey.REQUEST_METHOD.getKey()));
        assertEquals("changeId=c-88120&itineraryId=7231077&lastName=Marsh", intent.getStringExtra(IntentExtraKey.PARAMETERS.getKey()));

        // The browser screen is built from the captured intent and set up fully; the loop then
        // waits up to about 10 seconds for its web view to receive content through
        // loadDataWithBaseURL.
        EmbeddedBrowserActivity browser = Robolectric.buildActivity(EmbeddedBrowserActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) browser.findViewById(R.id.embedded_web_view));
        for (int i = 0; i < 200 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The page arrives as data, with the server's itinerary address as its base URL, instead
        // of as a plain URL load.
        assertEquals(server.getUrl() + "/reservations/itinerary", webView.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("<h1>Old Town Suites, Porto</h1><p>Itinerary 7231077, confirmation OT-88120"));
    }

    private static ReservationDetailsFragment openPane() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes it a plain Netscape-style cookie, and the path "/" lets it go with every
        // request to the server.
        session.setVersion(0);
        // The cookie is stored under the server's URI, and making the app's cookie manager the
        // default CookieHandler lets Java's HttpURLConnection send it.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The network is faked as connected Wi-Fi before the pane is added, so the pane sees the
        // device online.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ReservationDetailsFragment pane = new ReservationDetailsFragment();
        // The pane goes into the activity's content view, and executePendingTransactions attaches
        // it now, so getView is ready when openPane returns.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, pane).commit();
        host.getFragmentManager().executePendingTransactions();

        return pane;
    }

    private static void waitFor(View view, int visibility) throws InterruptedException {
        // Returns after at most 200 rounds of 50 ms without failing; callers assert the state
        // themselves.
        for (int i = 0; i < 200 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
