/*
 * Runs the eat-and-drink list model against a local stub server and checks the order and kinds of
 * the points it publishes and the page value it reports for tracking. The server starts once for
 * the class and its URL goes into a system property for the code under test. load() returns before
 * any data arrives, so the test polls, draining the main looper between checks, until the items
 * appear or 15 seconds pass.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker4;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The eat-and-drink list asks the start server (EatDrink) for the place's points of interest: the
 * places to eat first, then those to drink.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideEatAndDrinkModelTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the stub server bind any free port; getUrl then gives the real address.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so classes that run later do not see
        // the address of a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void thePlacesToEatComeBeforeThoseToDrink() throws Exception {
        // The app component supplies the reporting service that the tracker writes into, which
        // lets the last assertion read what was reported.
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        TravelGuideEatAndDrinkModel model = new TravelGuideEatAndDrinkModel(
                new TravelGuidePoiListView(new RemoteService(RuntimeEnvironment.getApplication())),
                new TravelGuideHubRouter("Porto", TravelGuideHubSection.EAT_AND_DRINK), new PoiMapper(),
                new OmnitureTracker4(app.reportingService()));
        model.load();
        // Polls every 20 ms for at most 15 s, idling the main looper each turn so posted results
        // get delivered. If time runs out, items stays null and the size check below fails with a
        // NullPointerException.
        for (long end = System.currentTimeMillis() + 15_000; model.getPoiItems().getValue() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<PoiEntry> items = model.getPoiItems().getValue();
        // Three entries: two places to eat first, then one place to drink.
        assertEquals(3, items.size());
        assertEquals("Cafe Santiago", items.get(0).getName());
        // The eat entries here use the DEST_EAT category, not the plain EAT category the
        // near-your-hotel list uses.
        assertEquals(PoiEntry.PoiCategory.DEST_EAT, items.get(1).getCategory());
        assertEquals("Graham's Lodge", items.get(2).getName());
        assertEquals(PoiEntry.PoiCategory.DRINK, items.get(2).getCategory());
        // The tracker stores its page value under "TravelGuide:EatAndDrink"; the expected text
        // carries the place name the router was built with.
        assertEquals("Eat and drink in Porto", app.reportingService().getValues().get("TravelGuide:EatAndDrink"));
    }
}
