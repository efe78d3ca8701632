/*
 * Turns the property details into directions. The name comes from the property description and the
 * position from the header's hotel location, and each is null when any step on its path is
 * missing.
 */
package com.norbevia.android.presentation.pdp.main.map.mapper;

import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Coordinates;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.presentation.pdp.main.map.uimodel.DirectionsUiModel;

/**
 * Makes the directions to the hotel from its details' name and position.
 */
public class HotelDirectionsMapper {

    public DirectionsUiModel map(PropertyDetailsResponse details) {
        Body body = details.getData().getBody();
        // Null when the header or its location is absent; the coordinates are then never read.
        Coordinates coordinates = body.getPdpHeader() == null || body.getPdpHeader().getHotelLocation() == null
                ? null : body.getPdpHeader().getHotelLocation().getCoordinates();
        return new DirectionsUiModel(body.getPropertyDescription() == null ? null : body.getPropertyDescription().getName(),
                coordinates == null ? null : new GeoPoint(coordinates.getLatitude(), coordinates.getLongitude()));
    }
}
