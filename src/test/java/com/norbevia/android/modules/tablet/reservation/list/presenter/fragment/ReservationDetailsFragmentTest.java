package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.modules.reservation.list.presenter.util.ReservationDetailsLauncher;
import com.norbevia.android.stubserver.StartServer;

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

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

/**
 * The tablet details pane shows the signed-in user's reservation as the server gives it, and keeps
 * it on the device; a booking the server does not know shows the error and no details.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsFragmentTest {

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
    public void tearDown() {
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
        pane.setReservation(reservation);

        View details = pane.getView().findViewById(R.id.tab_res_det_p_details_container);
        waitFor(details, View.VISIBLE);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("Old Town Suites", ((TextView) pane.getView().findViewById(R.id.tab_res_det_p_hotel_name)).getText().toString());
        assertEquals("Confirmation number: OT-88120",
                ((TextView) pane.getView().findViewById(R.id.tab_res_det_p_confirmation_number)).getText().toString());
        assertNotNull(ReservationDetailsLauncher.readReservationDetails(host, "7231077"));
    }

    @Test
    public void aBookingTheServerDoesNotKnowShowsTheErrorAndNoDetails() throws Exception {
        ReservationDetailsFragment pane = openPane();
        Reservation reservation = new Reservation();
        reservation.setItineraryId("9999999");
        reservation.setConfirmationId("XX-00000");
        reservation.setCheckInDate(1907366400000L);
        pane.setReservation(reservation);

        View loading = pane.getView().findViewById(R.id.tab_res_det_p_loading);
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, pane.getView().findViewById(R.id.tab_res_det_p_details_container).getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static ReservationDetailsFragment openPane() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ReservationDetailsFragment pane = new ReservationDetailsFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, pane).commit();
        host.getFragmentManager().executePendingTransactions();

        return pane;
    }

    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
