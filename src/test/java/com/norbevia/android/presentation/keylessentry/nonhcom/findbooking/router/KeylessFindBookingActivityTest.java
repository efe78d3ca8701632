/*
 * Fills the find-booking form and presses find against a stub server shared by both tests, then
 * pumps the main looper until the lookup ends. A confirmation number that the server knows must
 * start the home page with no dialog. An unknown one must show a dialog and start nothing. The
 * server's address is passed through a system property that is set once before the class and
 * cleared after it.
 */
package com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The keyless find-booking form sends the guest's details to the keyless entry service (the start
 * server): a booking whose key is good takes the guest home; one not found shows that check-in is
 * not available.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessFindBookingActivityTest {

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

    @Test
    public void aFoundBookingGoesHome() throws Exception {
        // The progress indicator is visible right after the click, so the request is in flight
        // when waitFor starts.
        KeylessFindBookingActivity activity = fill("OT-88120");
        View progress = activity.findViewById(R.id.progressIndicator);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The progress indicator is hidden when the request ends, whether it succeeded or not.
        waitFor(() -> progress.getVisibility() == View.GONE);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // Null means no dialog has been shown since Robolectric reset its dialog record for this
        // test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBookingNotFoundIsNotAvailable() throws Exception {
        KeylessFindBookingActivity activity = fill("OT-00000");
        // Here the dialog, not the progress indicator, is what ends the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds and sets up a new screen, fills each field the form reads, sets the date and clicks
     * find. Only the confirmation number differs between the tests.
     */
    private static KeylessFindBookingActivity fill(String confirmationNumber) {
        KeylessFindBookingActivity activity = Robolectric.buildActivity(KeylessFindBookingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.guestName)).setText("Alice Marsh");
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("+1 555 0100");
        ((EditText) activity.findViewById(R.id.confirmationNumber)).setText(confirmationNumber);
        // Sets the date through the picker callback with a null picker. Month 5 is June, because
        // DatePickerDialog months start at 0.
        activity.onDateSet(null, 2030, 5, 12);
        activity.findViewById(R.id.findButton).performClick();
        return activity;
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps for at most 10,000 ms. On timeout it
     * returns silently, and the caller's assertions report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
