package com.norbevia.android.modules.search.result.map.presenter.model;

import com.google.android.maps.GeoPoint;

/**
 * Holds a map viewport's center, spans and bounds. No field is derived from another here, so
 * callers must set the half spans and bounds to match. GeoPoint coordinates are integer
 * microdegrees, so 51,500,000 is latitude 51.5.
 */
public class MapSearchModel {

    private GeoPoint mapCenter;

    private int latitudeSpan;

    private int longitudeSpan;

    private int halfLatSpan;

    private int halfLngSpan;

    private GeoPoint boundsSouthWest;

    private GeoPoint boundsNorthEast;

    /**
     * @return the mapCenter
     */
    public GeoPoint getMapCenter() {
        return mapCenter;
    }

    /**
     * @param mapCenter the mapCenter to set
     */
    public void setMapCenter(GeoPoint mapCenter) {
        this.mapCenter = mapCenter;
    }

    /**
     * @return the latitudeSpan
     */
    public int getLatitudeSpan() {
        return latitudeSpan;
    }

    /**
     * @param latitudeSpan the latitudeSpan to set
     */
    public void setLatitudeSpan(int latitudeSpan) {
        this.latitudeSpan = latitudeSpan;
    }

    /**
     * @return the longitudeSpan
     */
    public int getLongitudeSpan() {
        return longitudeSpan;
    }

    /**
     * @param longitudeSpan the longitudeSpan to set
     */
    public void setLongitudeSpan(int longitudeSpan) {
        this.longitudeSpan = longitudeSpan;
    }

    /**
     * @return the halfLatSpan
     */
    public int getHalfLatSpan() {
        return halfLatSpan;
    }

    /**
     * @param halfLatSpan the halfLatSpan to set
     */
    public void setHalfLatSpan(final int halfLatSpan) {
        this.halfLatSpan = halfLatSpan;
    }

    /**
     * @return the halfLngSpan
     */
    public int getHalfLngSpan() {
        return halfLngSpan;
    }

    /**
     * @param halfLngSpan the halfLngSpan to set
     */
    public void setHalfLngSpan(final int halfLngSpan) {
        this.halfLngSpan = halfLngSpan;
    }

    /**
     * @return the boundsSouthWest
     */
    public GeoPoint getBoundsSouthWest() {
        return boundsSouthWest;
    }

    /**
     * @param boundsSouthWest the boundsSouthWest to set
     */
    public void setBoundsSouthWest(final GeoPoint boundsSouthWest) {
        this.boundsSouthWest = boundsSouthWest;
    }

    /**
     * @return the boundsNorthEast
     */
    public GeoPoint getBoundsNorthEast() {
        return boundsNorthEast;
    }

    /**
     * @param boundsNorthEast the boundsNorthEast to set
     */
    public void setBoundsNorthEast(final GeoPoint boundsNorthEast) {
        this.boundsNorthEast = boundsNorthEast;
    }


}
