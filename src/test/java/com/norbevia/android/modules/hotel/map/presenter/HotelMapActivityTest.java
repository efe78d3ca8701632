/*
 * Opens the map tab screen with the tab intent built from the start server's details answer. It
 * checks the map's centre and overlay, and checks that back starts the tabs screen on the details
 * tab. The Before and After methods start and stop the server and set and restore the POS and user
 * context. Unlike the other tab tests, no spice service is bound here.
 */
package com.norbevia.android.modules.hotel.map.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.maps.GeoPoint;
import com.norbevia.android.modules.hotel.map.presenter.viewhelper.HotelDetailsMapViewHelper;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map tab (the Maps add-on's map, as the device has no Google Play services) centres its map on
 * the hotel with the hotel's marker; back from the map goes to the details tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMapActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        HotelDetailsTabsActivityTest.olderScreensStart();
    }

    @After
    public void stopServer() {
        HotelDetailsTabsActivityTest.undoOlderScreensStart();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void showsTheHotelOnItsMap() throws Exception {
        // The intent carries the hotel's position from the details answer, which screenIntent puts
        // into the hotel map.
        HotelMapActivity screen = Robolectric.buildActivity(HotelMapActivity.class,
                HotelDetailsTabsActivityTest.tabIntent(HotelMapActivity.class)).setup().get();

        assertNotNull(screen.getView().getHotelDetailsMapView());
        GeoPoint centre = screen.getView().getHotelDetailsMapView().getMapCenter();
        // GeoPoint holds degrees times one million, so 38707700 is latitude 38.7077 and -9136500
        // is longitude -9.1365.
        assertEquals(38707700, centre.getLatitudeE6());
        assertEquals(-9136500, centre.getLongitudeE6());
        // A single overlay, the hotel's marker.
        assertEquals(1, screen.getView().getHotelDetailsMapView().getOverlays().size());
        // The options view starts hidden.
        assertTrue(!HotelDetailsMapViewHelper.isOptionsViewDisplayed(screen.getView()));

        // Back here does not only close the screen: it starts the tabs screen with tab_tag
        // details.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(HotelDetailsTabsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("details", details.getStringExtra("tab_tag"));
    }
}
