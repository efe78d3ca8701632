/*
 * Opens the reservation details screen fully set up, with fixed details and reservation objects as
 * intent extras, and exercises its cancel button, its map button and its handling of a refreshed
 * result. The open helper sets the network state first, then binds a real Robospice service
 * instance so that the screen's service binding succeeds, and only then builds the activity; the
 * online flag therefore decides what every later click sees. The reservation and details helpers
 * share one itinerary number and confirmation number, so both extras describe the same booking.
 */
package com.norbevia.android.modules.reservation.details.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDates;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.reservation.map.presenter.ReservationMapActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

/**
 * The reservation details screen's handlers: an upcoming, cancellable booking's cancel button opens
 * its cancel page; the map button opens the live map when online and says the map can't be shown
 * offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsActivityTest {

    @Test
    public void theCancelButtonOpensTheBookingsCancelPage() {
        ReservationDetailsActivity details = open(true);

        // The cancellation block is visible because the details mark the booking as upcoming with
        // one cancellable room.
        View cancellation = details.findViewById(R.id.res_det_p_cancellation_layout);
        assertEquals(View.VISIBLE, cancellation.getVisibility());
        details.findViewById(R.id.res_det_p_cancel_reservation_button).performClick();
        // The cancel page arrives as a URL extra, so the test checks its path and query rather
        // than the screen that was started.
        String url = shadowOf(details).getNextStartedActivity().getStringExtra(IntentExtraKey.URL_PARAM.getKey());
        // The itinerary id and the encrypted surname come from the reservation extra and appear
        // unchanged in the query; the URL is passed as the message so a failure shows it.
        assertTrue(url, url.contains("/booking/cancel") && url.contains("itineraryId=7231077") && url.contains("surname=enc-Marsh"));
    }

    @Test
    public void theMapOpensTheLiveMapOnlineAndSaysItCannotBeShownOffline() {
        ReservationDetailsActivity details = open(true);
        details.findViewById(R.id.res_det_p_map_button).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(ReservationMapActivity.class.getName(), map.getComponent().getClassName());
        // The hotel's latitude from the details extra reaches the map intent, compared within
        // 0.0001.
        assertEquals(41.1413, ((Geolocation) map.getSerializableExtra(ReservationMapActivity.HOTEL_LOCATION_EXTRA_KEY)).getLat(), 0.0001);

        // A second screen opened with no active network: the same click starts nothing and shows
        // an alert instead.
        ReservationDetailsActivity offline = open(false);
        offline.findViewById(R.id.res_det_p_map_button).performClick();
        assertEquals(null, shadowOf(offline).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Details refreshed from the server stay on screen when the screen comes back. */
    @Test
    public void refreshedDetailsStayAfterThePause() {
        // Opened offline, so only the hand-fed result below can change what the screen shows.
        ReservationDetailsActivity details = open(false);
        // The fresh details differ from the extra only in the hotel name, so that name shows
        // whether the refresh took hold.
        ReservationDetails refreshed = details();
        refreshed.getHotel().setHotelName("Old Town Suites & Spa");
        // The result is wrapped as the screen's callback takes it: a container with a view type
        // and details inside a request context.
        ReservationDetailsResultContainer container = new ReservationDetailsResultContainer();
        container.setViewType("SUCCESS");
        container.setReservationDetails(refreshed);
        ReservationDetailsRequestContext context = new ReservationDetailsRequestContext();
        context.setReservationResult(container);

        // Calls the result callback directly instead of going through a request.
        details.onResult(context);
        // Pausing and resuming through the instrumentation means any redraw on resume has to use
        // the refreshed details rather than the original extra.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);

        assertEquals("Old Town Suites & Spa", ((TextView) details.findViewById(R.id.res_det_p_hotel_name)).getText().toString());
    }

    private static ReservationDetailsActivity open(boolean online) {
        // The network state is set on the application's connectivity manager before the screen
        // exists.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means a connected Wi-Fi network, and offline means no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationDetailsActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_DETAILS_EXTRA_KEY.getKey(), details())
                .putExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey(), reservation());
        // The Sherlock base binds its request service, as Android would do it for the declared service.
        HotelsSpiceService spiceService = Robolectric.buildService(HotelsSpiceService.class).create().get();
        // Maps the service's component name to its binder, so a bindService call for that
        // component connects to this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HotelsSpiceService.class), spiceService.onBind(new Intent()));
        // setup() runs create, start and resume, so the screen has been filled from the extras by
        // the time the helper returns.
        return Robolectric.buildActivity(ReservationDetailsActivity.class, intent).setup().get();
    }

    /**
     * The reservation carries the ids and the encrypted surname that the cancel URL is built from.
     */
    private static Reservation reservation() {
        Reservation reservation = new Reservation();
        reservation.setItineraryId("7231077");
        reservation.setConfirmationId("OT-88120");
        reservation.setCheckInDate(1907366400000L);
        reservation.setGuestEncryptedLastName("enc-Marsh");
        return reservation;
    }

    /**
     * Builds the details the screen renders: a hotel with a location, one upcoming cancellable
     * room, an empty cancelled list and payment information, so each section of the screen has
     * data.
     */
    private static ReservationDetails details() {
        ReservationDetails details = new ReservationDetails();
        details.setItineraryId("7231077");
        details.setConfirmationNo("OT-88120");
        details.setReservationState(ReservationState.UPCOMING);
        HotelDetails hotel = new HotelDetails();
        hotel.setHotelName("Old Town Suites");
        hotel.setHotelAddress("Porto, Portugal");
        hotel.setLocation(new Geolocation(41.1413, -8.6110));
        details.setHotel(hotel);
        ReservationDates dates = new ReservationDates();
        dates.setCheckInDate(1907366400000L);
        details.setDates(dates);
        ReservationDetails.Roomlist.RoomListItem room = new ReservationDetails.Roomlist.RoomListItem();
        room.setConfirmationId("OT-88120");
        room.setCancellable(true);
        ReservationDetails.Roomlist rooms = new ReservationDetails.Roomlist();
        rooms.setUpcoming(Collections.singletonList(room));
        rooms.setCancelled(Collections.<ReservationDetails.Roomlist.RoomListItem>emptyList());
        details.setRooms(rooms);
        details.setPaymentInformation(new PaymentInformation("Alice", "Marsh", "**** 4242", "VISA"));
        return details;
    }
}
