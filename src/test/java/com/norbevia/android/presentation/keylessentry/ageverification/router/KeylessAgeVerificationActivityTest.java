/*
 * Runs the age verification screen against a local start server whose URL is published through the
 * norbevia.server.url system property before any test runs. The test signs in by planting a
 * session cookie for the server's URI in the app's cookie manager and making that manager the
 * default CookieHandler. The card details arrive asynchronously, so the test idles the main looper
 * until the card number appears.
 */
package com.norbevia.android.presentation.keylessentry.ageverification.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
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
import java.util.function.BooleanSupplier;

/**
 * The age verification of the signed-in user's reservation shows the card that paid for it (from
 * the start server's reservation details); continue opens the reservation's check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessAgeVerificationActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; getUrl then gives the address the app must
        // call.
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
        // Clears the cookie store after each test, so a session planted by one test cannot sign in
        // the next.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void theBookingsCardIsShownAndContinueOpensTheCheckIn() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        // Path "/" makes the cookie match every path on the server, and version 0 sends it as a
        // plain name=value cookie.
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Connections made through java.net consult the default CookieHandler, so they carry this
        // session.
        CookieHandler.setDefault(app.cookieManager());

        Intent start = new Intent(RuntimeEnvironment.getApplication(), KeylessAgeVerificationActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), "7231077");
        KeylessAgeVerificationActivity activity = Robolectric.buildActivity(KeylessAgeVerificationActivity.class, start).setup().get();
        TextView number = activity.findViewById(R.id.cardNumber);
        // The card is filled only after the server answers, so the test waits for non-empty text
        // instead of asserting at once.
        waitFor(() -> number.getText().length() > 0);

        assertEquals("**** **** **** 4242", number.getText().toString());
        assertEquals("VISA", ((TextView) activity.findViewById(R.id.cardType)).getText().toString());

        activity.findViewById(R.id.continueButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeylessEntryCheckInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7231077", next.getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey()));
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or 10 seconds pass. It returns
     * silently on timeout, so the assertion that follows is what reports a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
