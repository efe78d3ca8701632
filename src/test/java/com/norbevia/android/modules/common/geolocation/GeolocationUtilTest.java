/*
 * Two points on the same meridian, one degree of latitude apart, are measured in both units, and a
 * point against itself must give exactly zero.
 */
package com.norbevia.android.modules.common.geolocation;

import static org.junit.Assert.assertEquals;

import com.norbevia.common.model.common.geolocation.Geolocation;

import org.junit.Test;

/** Distances between two points, in kilometres or miles. */
public class GeolocationUtilTest {

    @Test
    public void oneDegreeOfLatitudeIsAbout111KilometresOr69Miles() {
        Geolocation london = new Geolocation(51.5, -0.12);
        Geolocation north = new Geolocation(52.5, -0.12);

        // The expected value matches 6371 km × π/180 ≈ 111.19 km for one degree of arc; the delta
        // of 0.01 allows for rounding.
        assertEquals(111.19, GeolocationUtil.distance(london, north, GeolocationUtil.DistanceUnti.KILOMETERS), 0.01);
        // 111.19 km ÷ 1.609 km per mile ≈ 69.1, so the miles result is the same arc converted.
        assertEquals(69.12, GeolocationUtil.distance(london, north, GeolocationUtil.DistanceUnti.MILES), 0.01);
        // A delta of 0.0 demands an exact zero for identical points, with no rounding residue.
        assertEquals(0.0, GeolocationUtil.distance(london, london, GeolocationUtil.DistanceUnti.MILES), 0.0);
    }
}
