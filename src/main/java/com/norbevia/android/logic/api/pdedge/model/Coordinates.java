/*
 * Location holder whose boxed fields are set only by the constructor, since there are no setters.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Map coordinates of the property's location.
 */
public class Coordinates implements Serializable {

    private Double latitude;
    private Double longitude;

    /**
     * Leaves both values null; callers must check before unboxing.
     */
    public Coordinates() {
    }

    public Coordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
