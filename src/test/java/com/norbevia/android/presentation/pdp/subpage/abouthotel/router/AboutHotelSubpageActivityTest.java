/*
 * Opens the details page for property 410087 against a local server, waits for the hotel name,
 * clicks it, and builds the about-hotel activity from the intent that click queued. It then polls
 * until the location text is filled and checks the name, the star rating, the location and the
 * action bar title. The server is started once for the class, and its URL is passed through a
 * system property that is cleared afterwards.
 */
package com.norbevia.android.presentation.pdp.subpage.abouthotel.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
 * A tap on the property page's hotel name opens the about-hotel subpage, which shows the hotel's name,
 * stars and place from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutHotelSubpageActivityTest {

    /**
     * Shared by the class's tests; started before the first and stopped after the last.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Set before any activity is built in this class.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared first, since system properties outlive this class in the same JVM.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void showsTheHotelOfThePropertyPage() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(410087L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        TextView name = page.findViewById(R.id.hotelName);
        // Polls in 20 ms steps for up to 15 seconds, idling the main looper each round, until the
        // server's response has filled in the name.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && name.getText().length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        name.performClick();

        // Built from the intent the name click queued, so it receives the property params that the
        // click put there.
        AboutHotelSubpageActivity about = Robolectric.buildActivity(AboutHotelSubpageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView location = about.findViewById(R.id.aboutHotelLocation);
        // The location is the only field polled; the name and stars are read once it is non-empty.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && location.getText().length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Gran Via Palace", ((TextView) about.findViewById(R.id.aboutHotelName)).getText().toString());
        // The star rating is shown as the bare number.
        assertEquals("5", ((TextView) about.findViewById(R.id.aboutHotelStarRating)).getText().toString());
        assertEquals("Madrid, Spain", location.getText().toString());
        // The title comes from a string resource, not from the hotel's data.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pdp_about_hotel_title),
                about.getSupportActionBar().getTitle().toString());
    }
}
