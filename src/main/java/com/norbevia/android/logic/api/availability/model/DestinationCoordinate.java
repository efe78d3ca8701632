package com.norbevia.android.logic.api.availability.model;

import java.io.Serializable;

/**
 * The latitude and longitude of the destination an availability request asks about.
 */
public class DestinationCoordinate implements Serializable {

    private double latitude;
    private double longitude;

    public DestinationCoordinate() {
    }

    public DestinationCoordinate(double latitude, double longitude) {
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
     * The request compares its coordinate by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DestinationCoordinate that = (DestinationCoordinate) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "DestinationCoordinate(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
