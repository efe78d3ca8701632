/*
 * Opens the check-in screen for an itinerary id and waits on the main looper until the status text
 * equals the expected string resource. The start server's reply decides the outcome: one id is
 * checked in and the other is answered as cancelled. Only the shown status and the retry button's
 * visibility are checked.
 */
package com.norbevia.android.presentation.keylessentry.checkin.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The keyless check-in of the reservation that the screen is opened for: the start server's
 * booking is checked in; a cancelled one needs the reception (no retry offered).
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessEntryCheckInActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class. The system property must be set before any screen is built,
        // so the screens' requests reach this server.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theBookingIsCheckedIn() throws Exception {
        KeylessEntryCheckInActivity activity = open("7231077");
        TextView status = activity.findViewById(R.id.checkInStatus);
        String success = activity.getString(R.string.keyless_check_in_success);
        // contentEquals compares against any CharSequence, so styled text that is not a String
        // still matches.
        waitFor(() -> success.contentEquals(status.getText()));

        assertEquals(success, status.getText().toString());
    }

    @Test
    public void aCancelledBookingNeedsTheReception() throws Exception {
        KeylessEntryCheckInActivity activity = open("7231102");
        TextView status = activity.findViewById(R.id.checkInStatus);
        String error = activity.getString(R.string.keyless_entry_checkin_error);
        waitFor(() -> error.contentEquals(status.getText()));

        assertEquals(error, status.getText().toString());
        // On this error path retry stays hidden, so this screen offers the guest no second
        // attempt.
        assertEquals(View.GONE, activity.findViewById(R.id.retryButton).getVisibility());
    }

    private static KeylessEntryCheckInActivity open(String itineraryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeylessEntryCheckInActivity.class)
                .putExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey(), itineraryId);
        return Robolectric.buildActivity(KeylessEntryCheckInActivity.class, intent).setup().get();
    }

    /**
     * Polls every 20 ms for up to 10 seconds. A timeout is not reported here; the assertion after
     * it reports the wrong status.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
