/*
 * Opens the property page for property 118923 against a stub server shared by the class, and taps
 * its neighbourhood card. The neighbourhood subpage is built from the intent that tap started. The
 * test then pumps the main looper until the name is filled in, and checks both the name and the
 * description shown.
 */
package com.norbevia.android.presentation.pdp.subpage.neighborhood.router;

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
 * A tap on the property page's neighbourhood card opens the neighbourhood subpage, which shows the
 * hotel's neighbourhood from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighborhoodActivityTest {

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
    public void theNeighbourhoodCardOpensTheNeighbourhood() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(118923L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        // The card is clicked right after setup, without waiting for the property details to load.
        page.findViewById(R.id.neighborhoodCard).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        // The started intent is checked by class name before it is used to build the subpage.
        assertEquals(NeighborhoodActivity.class.getName(), opened.getComponent().getClassName());

        NeighborhoodActivity neighborhood = Robolectric.buildActivity(NeighborhoodActivity.class, opened).setup().get();
        TextView name = neighborhood.findViewById(R.id.neighborhoodName);
        // Polls for up to 15 000 ms, idling the main looper and sleeping 20 ms per pass. It stops
        // once the name has any text, and otherwise runs out of time, leaving the failure to the
        // assertions.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && name.getText().length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lisbon", name.getText().toString());
        // Only the name is waited for; the description is read straight after, so the test expects
        // both to be filled in by the same time.
        assertEquals("No other of our hotels nearby",
                ((TextView) neighborhood.findViewById(R.id.neighborhoodDescription)).getText().toString());
    }
}
