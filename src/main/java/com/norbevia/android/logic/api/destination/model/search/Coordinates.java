/*
 * Serializable latitude/longitude pair compared and hashed by value; both fields stay 0.0 until
 * set.
 */
package com.norbevia.android.logic.api.destination.model.search;

import java.io.Serializable;

/**
 * The latitude and longitude of a destination that a destination search found.
 */
public class Coordinates implements Serializable {

    private double latitude;
    private double longitude;

    public Coordinates() {
    }

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The search result compares its coordinates by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test means a DestinationCoordinate never equals a plain Coordinates, even
        // with the same latitude and longitude.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Coordinates that = (Coordinates) o;
        // Double.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, in line with
        // Double.hashCode below.
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // For latitude 1.0 and longitude 2.0 this is 31 times the hash of 1.0 plus the hash of
        // 2.0; equal pairs always hash alike.
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "Coordinates(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
