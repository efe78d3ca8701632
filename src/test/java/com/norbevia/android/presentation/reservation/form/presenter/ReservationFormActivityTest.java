/*
 * Drives the reservation form activity against the stub start server. The find button stays
 * disabled until both the last name and the confirmation number hold text, and clicking it shows a
 * progress indicator. For the number 7231077 the request ends with the indicator gone and no
 * dialog. For 7239001 the activity ends up showing a dialog. The server and its URL property are
 * set once per class, and waitFor polls the main looper so the responses can reach the views.
 */
package com.norbevia.android.presentation.reservation.form.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbevia.android.R;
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
 * The find-booking form sends the guest's last name and confirmation number once both are filled
 * in; the start server's booking is found signed out (the progress ends), a number of another
 * guest's booking shows the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationFormActivityTest {

    /**
     * Created once for all tests in the class, on a free port.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // The stub server's address is published under this property and cleared after the class.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void findsTheGuestsBooking() throws Exception {
        ReservationFormActivity activity = Robolectric.buildActivity(ReservationFormActivity.class).setup().get();
        Button find = activity.findViewById(R.id.findButton);
        // With both fields empty the button starts disabled.
        assertFalse(find.isEnabled());

        ((EditText) activity.findViewById(R.id.lastName)).setText("Marsh");
        // One filled field is not enough; the button only enables once the second field is filled
        // too.
        assertFalse(find.isEnabled());
        ((EditText) activity.findViewById(R.id.confirmationNumber)).setText("7231077");
        assertTrue(find.isEnabled());
        find.performClick();
        View progress = activity.findViewById(R.id.progressIndicator);
        // The indicator shows synchronously on click, before any response arrives.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The indicator hides again when the request finishes, so its GONE state serves as the
        // completion signal.
        waitFor(() -> progress.getVisibility() == View.GONE);

        assertEquals(View.GONE, progress.getVisibility());
        // No dialog at all means the found booking produced no error.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anotherGuestsNumberShowsTheError() throws Exception {
        ReservationFormActivity activity = Robolectric.buildActivity(ReservationFormActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.lastName)).setText("Marsh");
        ((EditText) activity.findViewById(R.id.confirmationNumber)).setText("7239001");
        activity.findViewById(R.id.findButton).performClick();
        // Here the completion signal is the first dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and then sleeping 20 ms each round. It
     * returns quietly on timeout and leaves the failure to the caller's assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
