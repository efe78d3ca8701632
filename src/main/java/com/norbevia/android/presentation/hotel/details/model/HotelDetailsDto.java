/*
 * Mutable Serializable bean holding the hotel's four detail sections, filled through its setters;
 * a new instance holds null in every section.
 */
package com.norbevia.android.presentation.hotel.details.model;

import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;
import java.util.List;

/**
 * The hotel's details sections: amenities, policies, reviews and location; a section the hotel has
 * no details of is null.
 */
public class HotelDetailsDto implements Serializable {

    /**
     * Serializing this object succeeds only if the lists and the GeoCoordinates it holds are
     * serializable too.
     */
    private List<String> amenities;
    private List<String> policies;
    private List<String> reviews;
    private GeoCoordinates location;

    public List<String> getAmenities() {
        return amenities;
    }

    /**
     * Each setter keeps the caller's object itself, not a copy, so later changes to that list show
     * through this object.
     */
    public void setAmenities(List<String> amenities) {
        this.amenities = amenities;
    }

    public List<String> getPolicies() {
        return policies;
    }

    public void setPolicies(List<String> policies) {
        this.policies = policies;
    }

    public List<String> getReviews() {
        return reviews;
    }

    public void setReviews(List<String> reviews) {
        this.reviews = reviews;
    }

    public GeoCoordinates getLocation() {
        return location;
    }

    public void setLocation(GeoCoordinates location) {
        this.location = location;
    }
}
