/*
 * Stores a latitude and longitude in degrees as nullable Doubles, which Jackson maps to the JSON
 * keys lat and lng. It also converts to and from integer microdegrees (degrees times one million).
 * Equality and hashing use both coordinates and treat two nulls as equal. Because the setters
 * change these fields, an instance used as a map key or set member must not be changed afterwards.
 */
package com.norbevia.android.modules.common.model.geolocation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Geolocation implements Serializable {

    private static final int DEGREES_180 = 180;
    private static final double CLOSENESS_LIMIT = 6.78;
    private static final double MICRODEGREE_MULTIPLIER = 1E6;

    @JsonProperty("lat")
    private Double lat;

    @JsonProperty("lng")
    private Double lng;

    /**
     * Leaves both coordinates null until they are set.
     */
    public Geolocation() {

    }

    public Geolocation(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Divides as a double, so 48856600 microdegrees becomes 48.8566 degrees.
     */
    public Geolocation(int latitudeInMicrodegrees, int longitudeInMicrodegrees) {
        lat = latitudeInMicrodegrees / MICRODEGREE_MULTIPLIER;
        lng = longitudeInMicrodegrees / MICRODEGREE_MULTIPLIER;
    }

    public Double getLat() {
        return lat;
    }

    public int getLatInMicroDegrees() {
        // The cast truncates toward zero, so 1.0000009 gives 1000000. A null lat throws
        // NullPointerException on unboxing; getLngInMicroDegrees behaves the same way.
        return (int)(lat * MICRODEGREE_MULTIPLIER);
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public int getLngInMicroDegrees() {
        return (int)(lng * MICRODEGREE_MULTIPLIER);
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((lat == null) ? 0 : lat.hashCode());
        result = prime * result + ((lng == null) ? 0 : lng.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Geolocation))
            return false;
        Geolocation other = (Geolocation)obj;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, unlike
        // the == operator.
        if (lat == null) {
            if (other.lat != null)
                return false;
        } else if (!lat.equals(other.lat))
            return false;
        if (lng == null) {
            if (other.lng != null)
                return false;
        } else if (!lng.equals(other.lng))
            return false;
        return true;
    }


}
