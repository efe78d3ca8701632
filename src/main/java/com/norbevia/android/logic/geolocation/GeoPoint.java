package com.norbevia.android.logic.geolocation;

import java.io.Serializable;
import java.util.Objects;

/**
 * A point on the map in degrees, latitude first. Either value may be null when the source had no
 * coordinates; callers check both before use. Travels in intent extras and fragment arguments as a
 * Serializable.
 */
public class GeoPoint implements Serializable {

    private final Double latitude;
    private final Double longitude;

    public GeoPoint(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint other = (GeoPoint) o;
        return Objects.equals(latitude, other.latitude) && Objects.equals(longitude, other.longitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }
}
