/*
 * Runs the near-your-hotel list model against the stub server and checks that the published points
 * come grouped as see, then eat, then shop, with the place id set and loading finished. The server
 * lives for the whole class and its URL is handed over through a system property. The test builds
 * the model from a remote list view, a router for Porto's near-your-hotel section, a mapper and a
 * tracker. It then calls load() and polls until the items value is set.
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
 * The near-your-hotel list asks the start server (NearbyPoi) for the place's points of interest
 * and lists them by section: what to see, where to eat, where to shop.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideNearYourHotelModelTest {

    /**
     * Shared by all tests of the class; started once before them and stopped once after.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port, so parallel or repeated runs do not collide on a fixed one.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared first, so no later class reads the URL of a server that is gone.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void thePlacesPointsAreListedSeeThenEatThenShop() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // The router fixes both the place ("Porto") and the section; the place later comes back as
        // each entry's place id.
        TravelGuideNearYourHotelModel model = new TravelGuideNearYourHotelModel(
                new TravelGuidePoiListView(new RemoteService(RuntimeEnvironment.getApplication())),
                new TravelGuideHubRouter("Porto", TravelGuideHubSection.NEAR_YOUR_HOTEL), new PoiMapper(),
                new OmnitureTracker4(app.reportingService()));
        // Asynchronous: the items value stays null until the answer is delivered on the main
        // looper.
        model.load();
        // Same bounded wait as the other list tests: 20 ms steps up to 15 s; a timeout leaves
        // items null and fails at the size check.
        for (long end = System.currentTimeMillis() + 15_000; model.getPoiItems().getValue() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<PoiEntry> items = model.getPoiItems().getValue();
        // Four points: one to see, two to eat, one to shop, in that order.
        assertEquals(4, items.size());
        assertEquals("Clerigos Tower", items.get(0).getName());
        assertEquals(PoiEntry.PoiCategory.SEE, items.get(0).getCategory());
        assertEquals(PoiEntry.PoiCategory.EAT, items.get(1).getCategory());
        assertEquals(PoiEntry.PoiCategory.EAT, items.get(2).getCategory());
        assertEquals("Bolhao Market", items.get(3).getName());
        assertEquals(PoiEntry.PoiCategory.SHOP, items.get(3).getCategory());
        // The place id comes from the router's place, not from the point's own name.
        assertEquals("Porto", items.get(3).getPlaceId());
        // Loading is reported as finished (FALSE rather than null) once the items are in.
        assertEquals(Boolean.FALSE, model.getLoadingState().getValue());
    }
}
