/*
 * Starts the find-booking activity with a find_booking URL and drives its first page controller
 * directly. A further step on the find page is left to the web view. A booking_details URL is
 * taken over and opened in an EmbeddedBrowserWithToolbarActivity for result, with request code 99.
 * Feeding that request a RESULT_OK result with an extra then checks that the screen finishes and
 * passes both the code and the extra on to its own caller.
 */
package com.norbevia.android.presentation.reservation.form.embedded.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The find-booking web screen (manifest) hands a booking details page to a screen of its own
 * (request 99) instead of loading it, passes that screen's result on and closes; other pages load.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedFindReservationActivityTest {

    @Test
    public void handsTheBookingDetailsPageOnAndPassesItsResultBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedFindReservationActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://bookings.test/find_booking.html");
        EmbeddedFindReservationActivity screen =
                Robolectric.buildActivity(EmbeddedFindReservationActivity.class, intent).setup().get();
        // The test relies on the first controller in the list being the one that routes these
        // URLs.
        PageController first = screen.getPageControllers().get(0);

        // False means not handled, so the next step of the find page loads in place.
        assertFalse(first.onUrlLoading(null, "https://bookings.test/find_booking.html?step=2"));
        // True means the controller consumed the details URL and started another screen instead.
        assertTrue(first.onUrlLoading(null, "https://bookings.test/booking_details.html?id=7231077"));

        ShadowActivity shadow = shadowOf(screen);
        // Robolectric records the start-for-result with its request code and intent, and neither
        // is run.
        ShadowActivity.IntentForResult details = shadow.getNextStartedActivityForResult();
        assertEquals(99, details.requestCode);
        assertEquals(EmbeddedBrowserWithToolbarActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals("https://bookings.test/booking_details.html?id=7231077",
                details.intent.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));

        // The result is matched to the pending request by this intent, as if the details screen
        // had returned OK with FOUND set.
        shadow.receiveResult(details.intent, Activity.RESULT_OK, new Intent().putExtra("FOUND", true));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("FOUND", false));
    }
}
