/*
 * Opens the property page for property 118923 against a stub server shared by the class, taps its
 * map card, and builds the map subpage from the intent that tap started. It then pumps the main
 * looper until the location text fills in, and checks the coordinates shown.
 */
package com.norbevia.android.presentation.pdp.subpage.map.router;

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
 * A tap on the property page's map card opens the map subpage, which shows the hotel's position
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSubpageActivityTest {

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
    public void theMapCardOpensTheHotelsPosition() throws Exception {
        // The card is clicked straight after setup; only the subpage's location text is waited
        // for.
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(118923L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        page.findViewById(R.id.mapCard).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        // getNextStartedActivity returns the intent the tap started; the class check confirms the
        // card led to the map subpage.
        assertEquals(MapSubpageActivity.class.getName(), opened.getComponent().getClassName());

        MapSubpageActivity map = Robolectric.buildActivity(MapSubpageActivity.class, opened).setup().get();
        TextView location = map.findViewById(R.id.mapSubpageLocation);
        // Polls for up to 15 000 ms: each pass idles the main looper, then sleeps 20 ms, about 750
        // passes at most. It stops early once the text is non-empty, and otherwise just ends,
        // letting the assertion fail.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && location.getText().length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Latitude and longitude, each with four decimal places, separated by a comma and a space.
        assertEquals("38.7077, -9.1365", location.getText().toString());
    }
}
