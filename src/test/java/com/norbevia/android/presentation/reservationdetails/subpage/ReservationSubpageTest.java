package com.norbevia.android.presentation.reservationdetails.subpage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * For the reservation details subpages' tests: the start server, the user's session cookie and
 * the intent that opens a subpage on the user's stay OT-88120.
 */
public abstract class ReservationSubpageTest {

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
        app().cookieManager().getCookieStore().removeAll();
    }

    protected static AppComponent app() {
        return AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
    }

    /** The intent that opens the subpage on the stay, signed in with the session (null: signed out). */
    protected static Intent stayIntent(Class<?> subpage, String sessionId) throws Exception {
        if (sessionId != null) {
            HttpCookie session = new HttpCookie("session", sessionId);
            session.setPath("/");
            session.setVersion(0);
            app().cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        }
        CookieHandler.setDefault(app().cookieManager());
        Reservation reservation = new Reservation();
        reservation.setConfirmationId("OT-88120");
        return new Intent(RuntimeEnvironment.getApplication(), subpage)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(reservation));
    }

    /** Runs the main looper until the server's answer is shown, for 15 seconds at the most. */
    protected static void idleUntil(BooleanSupplier shown) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !shown.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
