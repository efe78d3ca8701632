package com.norbevia.common.model.search;

import com.norbevia.common.model.common.geolocation.Geolocation;
import java.io.Serializable;

/**
 * Where a search looks: a place typed or suggested, a hotel, or the current location.
 */
public class DestinationParams implements Serializable {

    private boolean useCurrentLocation;
    private String destination;
    private Long destinationId;
    private Long hotelId;
    private Geolocation location;
    private String resolvedLocation;

    public boolean isUseCurrentLocation() {
        return useCurrentLocation;
    }

    public void setUseCurrentLocation(boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public Geolocation getLocation() {
        return location;
    }

    public void setLocation(Geolocation location) {
        this.location = location;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

}
