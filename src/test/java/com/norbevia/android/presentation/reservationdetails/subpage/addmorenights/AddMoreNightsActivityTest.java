package com.norbevia.android.presentation.reservationdetails.subpage.addmorenights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.search.model.SearchModel;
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
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * The signed-in user's stay: adding nights opens the search form on the same hotel, from the stay's
 * check-out day for one night.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoreNightsActivityTest {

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
    public void addingNightsSearchesTheHotelFromCheckOut() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        Reservation reservation = new Reservation();
        reservation.setConfirmationId("OT-88120");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMoreNightsActivity.class)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(reservation));

        AddMoreNightsActivity page = Robolectric.buildActivity(AddMoreNightsActivity.class, intent).setup().get();
        TextView hotel = page.findViewById(R.id.addMoreNightsHotel);
        for (long end = System.currentTimeMillis() + 15_000; hotel.getText().length() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Old Town Suites", hotel.getText().toString());
        page.findViewById(R.id.addMoreNightsButton).performClick();

        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.search.form.router.SearchFormActivity", form.getComponent().getClassName());
        SearchModel search = form.getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        assertEquals(Long.valueOf(245510L), search.getHotelId());
        assertEquals("Old Town Suites", search.getDestinationData().getDestinationName());
        assertEquals(LocalDate.of(2030, 6, 15).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), search.getCheckInDate().getTime());
        assertEquals(LocalDate.of(2030, 6, 16).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), search.getCheckOutDate().getTime());
    }
}
