package com.norbevia.common.model.common.geolocation;

/**
 * Coordinates in degrees, as the models and services of this layer name them; the same value as
 * the modules' Geolocation, whose behaviour it keeps.
 */
public class Geolocation extends com.norbevia.android.modules.common.model.geolocation.Geolocation {

    public Geolocation() {
    }

    public Geolocation(Double lat, Double lng) {
        super(lat, lng);
    }

    public Geolocation(int latitudeInMicrodegrees, int longitudeInMicrodegrees) {
        super(latitudeInMicrodegrees, longitudeInMicrodegrees);
    }

}
