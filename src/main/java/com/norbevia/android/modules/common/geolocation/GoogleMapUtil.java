/*
 * Converts between degree-based Geolocation and the microdegree integer GeoPoint, and uses that
 * conversion to center, fit and mark a MapView. setViewport builds a bounding box over the given
 * points, pads its spans by 20 percent for the zoom, and returns the unpadded south-west and
 * north-east corners.
 */
package com.norbevia.android.modules.common.geolocation;

import android.content.res.Resources;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.norbevia.android.modules.reservation.map.presenter.widget.GoogleMapOverlay;
import com.norbevia.common.model.common.geolocation.Geolocation;

public final class GoogleMapUtil {

    private static final double GEO_POINT_MULTIPLIER = 1E+6;

    private static final double VIEWPORT_BORDER_MULTIPLIER = 1.2;
    /**
     * The bounding box starts inverted, with north at the lowest latitude and south at the
     * highest, so the first point replaces every bound.
     */
    private static final int VIEWPORT_NORTH_LAT = (int) (-90 * GEO_POINT_MULTIPLIER);
    private static final int VIEWPORT_SOUTH_LAT = (int) (90 * GEO_POINT_MULTIPLIER);
    private static final int VIEWPORT_EAST_LNG = (int) (-180 * GEO_POINT_MULTIPLIER);
    private static final int VIEWPORT_WEST_LNG = (int) (180 * GEO_POINT_MULTIPLIER);

    private GoogleMapUtil() {
        /* hide the constructor */
    }

    public static GeoPoint convert(Geolocation geolocation) {
        // The int cast truncates toward zero, e.g. 51.5000007 degrees becomes 51500000
        // microdegrees.
        return new GeoPoint((int) (geolocation.getLat() * GEO_POINT_MULTIPLIER), (int) (geolocation.getLng() * GEO_POINT_MULTIPLIER));
    }

    public static Geolocation convert(GeoPoint geoPoint) {
        // Double holds every microdegree value exactly, so no value is rounded before the
        // division.
        double lat = geoPoint.getLatitudeE6();
        double lng = geoPoint.getLongitudeE6();
        return new Geolocation(lat / GEO_POINT_MULTIPLIER, lng / GEO_POINT_MULTIPLIER);
    }

    public static Geolocation convert(int latE6, int lngE6) {
        double lat = latE6;
        double lng = lngE6;
        return new Geolocation(lat / GEO_POINT_MULTIPLIER, lng / GEO_POINT_MULTIPLIER);
    }

    public static void setCenter(MapView map, Geolocation center) {
        map.getController().animateTo(convert(center));
    }

    /**
     * With no points the starting bounds remain. That gives a center at 0,0, spans of 216000000
     * and 432000000 microdegrees, and corners at latitude 90, longitude 180 and latitude -90,
     * longitude -180.
     */
    public static Geolocation[] setViewport(MapView map, Geolocation... points) {
        int north = VIEWPORT_NORTH_LAT;
        int south = VIEWPORT_SOUTH_LAT;
        int west = VIEWPORT_WEST_LNG;
        int east = VIEWPORT_EAST_LNG;

        for (Geolocation point : points) {
            GeoPoint geoPoint = convert(point);
            north = Math.max(north, geoPoint.getLatitudeE6());
            south = Math.min(south, geoPoint.getLatitudeE6());
            east = Math.max(east, geoPoint.getLongitudeE6());
            west = Math.min(west, geoPoint.getLongitudeE6());
        }

        // Integer halving rounds toward zero. For example, latitudes of 10 and 20 degrees give a
        // center of 15000000 and a span of 12000000 microdegrees.
        GeoPoint center = new GeoPoint((north + south) / 2, (east + west) / 2);
        int spanLatDelta = (int) (Math.abs(north - south) * VIEWPORT_BORDER_MULTIPLIER);
        int spanLngDelta = (int) (Math.abs(east - west) * VIEWPORT_BORDER_MULTIPLIER);

        map.getController().animateTo(center);
        map.getController().zoomToSpan(spanLatDelta, spanLngDelta);

        // Index 0 is the south-west corner and index 1 the north-east corner, both without the 20
        // percent padding.
        return new Geolocation[] { convert(new GeoPoint(south, west)), convert(new GeoPoint(north, east)) };
    }

    public static void setMarker(MapView map, Geolocation point, Resources resources, int resourceId) {
        OverlayItem overlay = new OverlayItem(convert(point), "", "");
        // Each call adds a new overlay holding one item, so markers accumulate on the map. The
        // invalidate call makes the map redraw them.
        GoogleMapOverlay itemizedOverlay = new GoogleMapOverlay(resources.getDrawable(resourceId), false);
        itemizedOverlay.addOverlay(overlay);

        map.getOverlays().add(itemizedOverlay);
        map.invalidate();
    }

}
