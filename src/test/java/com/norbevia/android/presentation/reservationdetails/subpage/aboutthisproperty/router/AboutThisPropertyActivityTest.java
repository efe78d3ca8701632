package com.norbevia.android.presentation.reservationdetails.subpage.aboutthisproperty.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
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

/**
 * The property subpage of a stay: the hotel's name and stars for the signed-in user's booking; a
 * booking the server refuses shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutThisPropertyActivityTest {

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
    public void showsTheStaysHotel() throws Exception {
        LinearLayout content = open("s-4711");

        assertEquals("Old Town Suites", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("3 ★", ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void refusedBookingShowsWhy() throws Exception {
        LinearLayout content = open(null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reservation_details_retrieve_failed),
                ((TextView) content.getChildAt(0)).getText().toString());
    }

    private LinearLayout open(String sessionId) throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        if (sessionId != null) {
            HttpCookie session = new HttpCookie("session", sessionId);
            session.setPath("/");
            session.setVersion(0);
            app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        }
        CookieHandler.setDefault(app.cookieManager());
        Reservation reservation = new Reservation();
        reservation.setConfirmationId("OT-88120");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutThisPropertyActivity.class)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(reservation));

        AboutThisPropertyActivity page = Robolectric.buildActivity(AboutThisPropertyActivity.class, intent).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        for (long end = System.currentTimeMillis() + 15_000; content.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return content;
    }
}
