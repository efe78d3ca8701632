/*
 * Holds one snapshot of a map view: its center, latitude and longitude spans, and zoom level.
 * Equality compares all four values, so two snapshots taken before and after a pan or zoom differ.
 * hashCode sums the same four values, which keeps it consistent with that equality.
 */
package com.norbevia.android.modules.common.geolocation.overlay;

import com.google.android.maps.GeoPoint;

/**
 * Map position bean for position in Google map.
 */
public class MapPosition {

    /** the center geopoint */
    private GeoPoint mapCenter;

    /** latitude span */
    private int latitudeSpan;

    /** longitude span */
    private int longitudeSpan;

    /**
     * The zoom level of the map
     */
    private int zoomLevel;

    /**
     * Constructor
     */
    public MapPosition() {
        super();
        // A blank position gets a real (0,0) center, so equals and hashCode can read the center
        // without a null check; the spans and zoom stay 0.
        mapCenter = new GeoPoint(0,0);
    }

    /**
     * Constructor
     * 
     * @param mapCenterPar
     *            mapCenterPar
     * @param latitudeSpanPar
     *            latitudeSpanPar
     * @param longitudeSpanPar
     *            longitudeSpanPar
     * @param zoomLevelParam
     *            zoomLevelParam
     */
    public MapPosition(GeoPoint mapCenterPar, int latitudeSpanPar, int longitudeSpanPar, int zoomLevelParam) {
        this.mapCenter = mapCenterPar;
        this.latitudeSpan = latitudeSpanPar;
        this.longitudeSpan = longitudeSpanPar;
        this.zoomLevel = zoomLevelParam;
    }

    public GeoPoint getMapCenter() {
        return mapCenter;
    }

    public void setMapCenter(GeoPoint center) {
        mapCenter = center;
    }

    public int getLatitudeSpan() {
        return latitudeSpan;
    }

    public void setLatitudeSpan(int latitudeSpan) {
        this.latitudeSpan = latitudeSpan;
    }

    public int getLongitudeSpan() {
        return longitudeSpan;
    }

    public void setLongitudeSpan(int longitudeSpan) {
        this.longitudeSpan = longitudeSpan;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof MapPosition)) {
            return false;
        }
        // The cast makes Java pick the typed overload below rather than call this method again;
        // null and foreign types were already rejected above.
        return equals((MapPosition) o);
    }

    @Override
    public int hashCode() {
        // Equal positions always give equal sums, but different positions can collide, for example
        // spans 3 and 5 versus 5 and 3.
        return mapCenter.hashCode() + latitudeSpan + longitudeSpan + zoomLevel;
    }

    /**
     * @param o
     *            to be compared to
     * @return true if it's the same, false otherwise
     */
    public boolean equals(final MapPosition o) {
        // The argument must be non-null because its getters are called directly; the cheap int
        // fields are checked first and the center is compared last with GeoPoint.equals.
        boolean isDifferent = false;
        if (o.getLatitudeSpan() != this.latitudeSpan) {
            isDifferent = true;
        } else if (o.getLongitudeSpan() != this.longitudeSpan) {
            isDifferent = true;
        } else if (o.getZoomLevel() != this.zoomLevel) {
            isDifferent = true;
        } else if (!o.getMapCenter().equals(this.mapCenter)) {
            isDifferent = true;
        }
        return !isDifferent;
    }
}
