package com.norbevia.android.presentation.pdp.main.map.uimodel;

import com.norbevia.android.logic.geolocation.GeoPoint;

/**
 * The directions to the hotel: its name and its position (none where the details give none).
 */
public class DirectionsUiModel {

    private final String hotelName;
    private final GeoPoint hotelPoint;

    public DirectionsUiModel(String hotelName, GeoPoint hotelPoint) {
        this.hotelName = hotelName;
        this.hotelPoint = hotelPoint;
    }

    public String getHotelName() {
        return hotelName;
    }

    public GeoPoint getHotelPoint() {
        return hotelPoint;
    }
}
