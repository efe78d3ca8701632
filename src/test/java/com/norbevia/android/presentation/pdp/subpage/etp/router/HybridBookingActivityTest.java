/*
 * Walks from the property page for property 118923 to the pay-now-or-later subpage, and from there
 * to the booking page, against a stub server shared by the class. Each step builds the next
 * activity from the intent Robolectric recorded as started by the one before. waitFor pumps the
 * main looper until the button the step needs is visible. The test checks the rate plan code
 * carried forward, the two prices on the subpage's buttons, and the hotel id handed to the booking
 * page.
 */
package com.norbevia.android.presentation.pdp.subpage.etp.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Booking a rate plan that can be paid now or later opens the pay-now-or-later subpage, which shows
 * both choices with their prices; a choice opens the booking page.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridBookingActivityTest {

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

    /**
     * Polls for up to 15 000 ms, idling the main looper and then sleeping 20 ms on each pass; when
     * time runs out it returns quietly, and the following assertions report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bookingAPayLaterRateOpensTheChoiceWhichBooks() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(118923L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        View book = page.findViewById(R.id.bookRoom);
        // The book button is clicked only after it becomes visible, so the click happens once the
        // details have loaded.
        waitFor(() -> book.getVisibility() == View.VISIBLE);
        book.performClick();
        Intent choice = shadowOf(page).getNextStartedActivity();
        assertEquals(HybridBookingActivity.class.getName(), choice.getComponent().getClassName());
        // The code, ending in -RO, is carried as a string extra; the subpage is then built from
        // this same intent.
        assertEquals("r-118923-1-RO", choice.getStringExtra("RATE_PLAN_CODE"));

        HybridBookingActivity subpage = Robolectric.buildActivity(HybridBookingActivity.class, choice).setup().get();
        Button payNow = subpage.findViewById(R.id.hybridPayNow);
        Button payLater = subpage.findViewById(R.id.hybridPayLater);
        // Only the pay-later button is waited for; both texts are then checked, pairing a label
        // with a price: $142 to pay now against $149 to pay later.
        waitFor(() -> payLater.getVisibility() == View.VISIBLE);
        assertEquals("Pay now · $142", payNow.getText().toString());
        assertEquals("Pay later · $149", payLater.getText().toString());
        payLater.performClick();
        Intent booking = shadowOf(subpage).getNextStartedActivity();
        // The booking class is compared by its name string, so the test never refers to that class
        // itself. HOTEL_ID holds the property id as the string "118923", not as a long.
        assertEquals("com.norbevia.android.presentation.web.presenter.TabletBookingEmbeddedBrowserActivity",
                booking.getComponent().getClassName());
        assertEquals("118923", booking.getStringExtra("HOTEL_ID"));
    }
}
