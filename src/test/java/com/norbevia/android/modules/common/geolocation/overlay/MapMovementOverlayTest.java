/*
 * A listener stores the last reported position and tap in two fields, which the tests then read.
 * The move test sets the map's centre, lets the overlay draw once so it sees the change, and
 * checks that nothing is reported until the looper has advanced by the overlay's move delay. The
 * tap test calls onTap directly and checks both its return value and the point passed on.
 */
package com.norbevia.android.modules.common.geolocation.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.norbevia.android.modules.common.geolocation.overlay.listener.MapMovementListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Map moves reach the listener once the map has been still for half a second; taps at once. */
@RunWith(RobolectricTestRunner.class)
public class MapMovementOverlayTest {

    /**
     * Stays null until onMapMoved fires, which is how the test sees that the report is held back.
     */
    private MapPosition movedTo;
    /**
     * Stays null until onMapTapped fires.
     */
    private GeoPoint tapped;

    /**
     * Keeps only the latest values; the old position passed to onMapMoved is not used.
     */
    private final MapMovementListener listener = new MapMovementListener() {
        @Override
        public void onMapMoved(MapPosition oldPos, MapPosition curPos) {
            movedTo = curPos;
        }

        @Override
        public void onMapTapped(GeoPoint geoPoint) {
            tapped = geoPoint;
        }
    };

    @Test
    public void moveIsReportedAfterTheMapStaysStill() {
        MapView map = new MapView(RuntimeEnvironment.getApplication(), "key");
        MapMovementOverlay overlay = new MapMovementOverlay(map, listener);
        // Microdegrees: 51.5° latitude and −0.12° longitude.
        GeoPoint centre = new GeoPoint(51500000, -120000);

        map.getController().setCenter(centre);
        // Drawing is the point where the overlay sees the new centre; no canvas is passed, since
        // the test checks only the callbacks.
        overlay.draw(null, map, true);
        // Straight after the draw the move has not been reported, because the report waits for the
        // delay.
        assertNull(movedTo);

        // Advances the main looper by exactly the overlay's delay constant, which releases the
        // held-back report.
        ShadowLooper.idleMainLooper(MapMovementOverlay.MSG_MAP_MOVE_DELAY, TimeUnit.MILLISECONDS);
        // The reported current position carries the centre set above.
        assertEquals(centre, movedTo.getMapCenter());
    }

    @Test
    public void tapIsReportedAndHandled() {
        MapView map = new MapView(RuntimeEnvironment.getApplication(), "key");
        GeoPoint point = new GeoPoint(1, 2);

        // onTap returns true to mark the tap as handled and passes the same point to the listener.
        assertTrue(new MapMovementOverlay(map, listener).onTap(point, map));
        assertEquals(point, tapped);
    }
}
