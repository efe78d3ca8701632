package com.norbevia.android.presentation.trips.details;

/**
 * A place of the trip shown on a map: its name and position.
 */
public class TripLocation {

    private final String name;
    private final double latitude;
    private final double longitude;

    public TripLocation(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
