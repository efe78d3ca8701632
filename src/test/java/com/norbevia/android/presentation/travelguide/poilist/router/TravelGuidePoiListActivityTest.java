/*
 * Drives the screens from the travel guide hub to the list of nearby places under Robolectric,
 * against the stub server. The hub is built from a trip intent, and the test waits for the toolbar
 * subtitle as a sign that its data arrived. It then lays out the section list by hand and clicks
 * the first section. The intent the hub starts is used to build the list screen, whose tabs and
 * rows are checked, and a tab switch and the up button finish the test.
 */
package com.norbevia.android.presentation.travelguide.poilist.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.function.BooleanSupplier;

/**
 * The hub's "Near your hotel" opens the list of the destination's places, which asks the start
 * server (NearbyPoi) for them: a tab for each kind with places, the selected tab's places below;
 * up goes back to the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuidePoiListActivityTest {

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
    public void nearYourHotelListsTheDestinationsPlacesByKind() throws Exception {
        // Only the confirmation number is set; the rest of the trip details stays empty.
        ReservationDetails trip = new ReservationDetails();
        trip.setConfirmationNo("OT-88120");
        Intent hubIntent = new Intent(RuntimeEnvironment.getApplication(), TravelGuideHubActivity.class)
                .putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey(), trip);
        TravelGuideHubActivity hub = Robolectric.buildActivity(TravelGuideHubActivity.class, hubIntent).setup().get();
        RecyclerView sections = hub.findViewById(R.id.recyclerView);
        Toolbar toolbar = hub.findViewById(R.id.toolbar);
        // The subtitle is set once the hub has its data, so from then on the section list has
        // content to bind.
        waitFor(() -> toolbar.getSubtitle() != null);
        // A RecyclerView attaches its rows only after measure and layout; sizing it to 1080 × 1920
        // by hand gives it children, so getChildAt(0) is not null.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 1920);
        // The first section is the near-your-hotel one, as the list screen's title asserted below
        // shows.
        sections.getChildAt(0).performClick();

        // Robolectric records the started intent instead of launching the activity, so the test
        // builds the next screen itself from that intent.
        Intent listIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(TravelGuidePoiListActivity.class.getName(), listIntent.getComponent().getClassName());
        TravelGuidePoiListActivity list = Robolectric.buildActivity(TravelGuidePoiListActivity.class, listIntent).setup().get();
        LinearLayout tabs = list.findViewById(R.id.tabs);
        LinearLayout pois = list.findViewById(R.id.pois);
        // The tabs are added only when the server's answer arrives.
        waitFor(() -> tabs.getChildCount() > 0);

        assertEquals("Near your hotel", list.getSupportActionBar().getTitle().toString());
        // Three tabs, one for each kind of place the answer contains; the second is Eat.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Eat", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The first tab is selected at start, so its places (first Clerigos Tower) fill the list.
        assertEquals("Clerigos Tower", ((TextView) pois.getChildAt(0)).getText().toString());
        tabs.getChildAt(1).performClick();
        // The click updates the rows at once, with no looper idling; the Eat tab holds two places.
        assertEquals(2, pois.getChildCount());
        assertEquals("Mercado Beira-Rio", ((TextView) pois.getChildAt(1)).getText().toString());

        // android.R.id.home is the toolbar's up button; RoboMenuItem stands in for a real menu
        // item.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    /**
     * Polls the condition every 20 ms for up to 15 s, idling the main looper first each time. On
     * timeout it returns without failing, so an unmet condition shows up only in the assertions
     * that follow.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
    }
}
