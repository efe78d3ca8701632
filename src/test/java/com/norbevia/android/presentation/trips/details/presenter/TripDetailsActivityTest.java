package com.norbevia.android.presentation.trips.details.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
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
import java.util.function.BooleanSupplier;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The signed-in user opens one of her trips: the trip details screen asks the reservations server
 * for it and its hero card shows the booked hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsActivityTest {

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

    @Before
    public void initFresco() {
        // The app's Fresco start-up command is outside the build yet; the image views need it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void tearDown() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void theTripsHeroCardShowsTheBookedHotel() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().initialize();

        ReservationDetails trip = new ReservationDetails();
        trip.setConfirmationNo("OT-88120");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra(ExtraKey.TRIP_DETAILS_MODEL.getKey(), trip);

        TripDetailsActivity activity = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();
        View hero = activity.getSupportFragmentManager().findFragmentById(R.id.trp_det_hero_card).getView();
        waitFor(() -> hero.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, hero.getVisibility());
        assertEquals("Old Town Suites", ((TextView) hero.findViewById(R.id.trp_det_hero_hotel_name)).getText().toString());
        assertEquals("Porto, Portugal", ((TextView) hero.findViewById(R.id.trp_det_hero_address)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
    }
}
