package com.norbevia.android.presentation.trips.details.logic;

import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.geo.GeoCoordinates;

/**
 * What the trip details screen reads of the loaded reservation: its state, currency, the hotel's
 * name, address and position, and the address of directions to it.
 */
public class TripReservation {

    private final ReservationState state;
    private final String currency;
    private final String address;
    private final String directionsUrl;
    private final String hotelName;
    private final GeoCoordinates latLng;

    public TripReservation(ReservationState state, String currency, String address, String directionsUrl, String hotelName,
            GeoCoordinates latLng) {
        this.state = state;
        this.currency = currency;
        this.address = address;
        this.directionsUrl = directionsUrl;
        this.hotelName = hotelName;
        this.latLng = latLng;
    }

    public ReservationState getState() {
        return state;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAddress() {
        return address;
    }

    public String getDirectionsUrl() {
        return directionsUrl;
    }

    public String getHotelName() {
        return hotelName;
    }

    /**
     * The hotel's position; null when the reservation gives none.
     */
    public GeoCoordinates getLatLng() {
        return latLng;
    }
}
