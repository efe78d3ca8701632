/*
 * Creates a bare map view and passes two diagonally opposite points to the viewport helper. It
 * then checks both the returned corners and the centre the helper set on the map, which is given
 * in microdegrees.
 */
package com.norbevia.android.modules.common.geolocation;

import static org.junit.Assert.assertEquals;

import com.google.android.maps.MapView;
import com.norbevia.common.model.common.geolocation.Geolocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map's viewport is the points' bounding box: the map centres on it and its corners come back. */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapUtilTest {

    @Test
    public void theViewportIsTheBoundingBoxOfThePoints() {
        // The map view only has to hold a centre here; the second argument is the API key string
        // the constructor takes.
        MapView map = new MapView(RuntimeEnvironment.getApplication(), "key");

        // The first point has the larger latitude but the smaller longitude, so each returned
        // corner mixes coordinates from both inputs.
        Geolocation[] corners = GoogleMapUtil.setViewport(map, new Geolocation(48.5, 19.0), new Geolocation(47.5, 21.0));

        // Corner 0 pairs the smallest latitude with the smallest longitude: (47.5, 19.0).
        assertEquals(47.5, corners[0].getLat(), 1e-6);
        assertEquals(19.0, corners[0].getLng(), 1e-6);
        // Corner 1 pairs the largest latitude with the largest longitude: (48.5, 21.0).
        assertEquals(48.5, corners[1].getLat(), 1e-6);
        assertEquals(21.0, corners[1].getLng(), 1e-6);
        // The centre is the box's midpoint in microdegrees: (47.5 + 48.5) / 2 = 48.0 gives
        // 48000000, and (19.0 + 21.0) / 2 = 20.0 gives 20000000.
        assertEquals(48000000, map.getMapCenter().getLatitudeE6());
        assertEquals(20000000, map.getMapCenter().getLongitudeE6());
    }
}
