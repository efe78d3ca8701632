/*
 * Drives the check-out screen against a stub server that is started once for the class with port
 * argument 0, and whose address reaches the app through a system property set before the tests and
 * cleared after them. The test opens the screen with an itinerary id and pumps the main looper
 * until the status text shows the success string. It then reads the stored survey time from the
 * analytics preferences and checks it against the time taken before the screen opened.
 */
package com.norbevia.android.presentation.keylessentry.checkout.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The keyless check-out of the reservation that the screen is opened for (the start server knows
 * it): once checked out, the screen says so and keeps the survey's time, two days on.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessEntryCheckOutActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The actual address is read back from getUrl rather than fixed here.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing later in the same JVM reads
        // the address of a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void checkingOutKeepsTheSurveyTime() throws Exception {
        // This is taken before the screen opens, so the bound below holds however long check-out
        // takes: the stored time must be at least this moment plus two days, that is before +
        // 172,800,000 ms.
        long before = System.currentTimeMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeylessEntryCheckOutActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), "7231077");
        KeylessEntryCheckOutActivity activity = Robolectric.buildActivity(KeylessEntryCheckOutActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.checkOutStatus);
        String success = activity.getString(R.string.keyless_check_out_success);
        // Check-out finishes asynchronously. If the loop times out, the assertion below fails and
        // shows the actual text.
        waitFor(() -> success.contentEquals(status.getText()));

        assertEquals(success, status.getText().toString());
        // With a default of 0, a missing preference fails the bound below.
        long surveyTime = AnalyticsTracker.getInstance().getLong(AnalyticsTracker.PreferenceKey.KEYLESS_RESERVATIION_CHECK_OUT_TIME, activity, 0);
        assertTrue(surveyTime >= before + TimeUnit.DAYS.toMillis(2));
    }

    /**
     * Alternates idling the main looper, so that posted results are delivered, with 20 ms sleeps,
     * for at most 10,000 ms. It returns silently on timeout and leaves the caller's assertion to
     * report it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
