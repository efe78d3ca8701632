package com.norbevia.android.logic.geo;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

/**
 * Coordinates in degrees (lat, lng), as the logic layer's models and the map name them; the same
 * value as the modules' Geolocation, whose behaviour (serializable, equality on lat and lng) it
 * keeps.
 */
public class GeoCoordinates extends Geolocation {

    public GeoCoordinates() {
    }

    public GeoCoordinates(Double lat, Double lng) {
        super(lat, lng);
    }

    /** The latitude under the logic layer's name (the modules' getLat). */
    public Double getLatitude() {
        return getLat();
    }

    /** The longitude under the logic layer's name (the modules' getLng). */
    public Double getLongitude() {
        return getLng();
    }

}
