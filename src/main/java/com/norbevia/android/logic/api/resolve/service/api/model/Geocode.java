package com.norbevia.android.logic.api.resolve.service.api.model;

import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;

/**
 * One match of a destination resolve: a geocoded place that matched the searched text. It travels in a parcelled ResolveResponse.
 */
public class Geocode implements Serializable {

    private final String name;
    private final Double latitude;
    private final Double longitude;

    public Geocode(String name, Double latitude, Double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public GeoCoordinates getLocation() {
        return new GeoCoordinates(latitude, longitude);
    }
}
