package com.norbevia.common.model.search;

import java.io.Serializable;
import java.util.List;

/**
 * What every hotel search result holds: the hotels found and the place the server resolved the query to.
 */
public abstract class HotelSearchBaseResult implements Serializable {

    private List<Hotel> hotels;
    private String resolvedLocation;

    public List<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

}
