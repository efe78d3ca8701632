package com.norbevia.android.logic.api.availability.model;

import com.norbevia.android.logic.api.destination.model.search.Coordinates;

/**
 * The latitude and longitude of the destination an availability request asks about.
 */
public class DestinationCoordinate extends Coordinates {

    public DestinationCoordinate() {
    }

    public DestinationCoordinate(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
