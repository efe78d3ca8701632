/*
 * Carries a search destination as a current-location flag, a destination text, destination and
 * hotel ids, a Geolocation, the autosuggest usage and a resolved-location string. The copy
 * constructor duplicates another instance field by field. setDestination clears the resolved
 * location. The nested Builder sets only the current-location flag and the hotel id.
 */
package com.norbevia.android.common.model.search;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;

public class DestinationParams implements Serializable {
    private boolean useCurrentLocation;

    private String destination;
    private Long destinationId;
    private Long hotelId;
    /**
     * Starts as NO_AUTOSUGGEST rather than null, both for a new object and for a copy made from
     * null.
     */
    private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
    private Geolocation location;
    private String resolvedLocation;

    public DestinationParams() {
    }

    /**
     * A null argument leaves every field at its default: the flag false, the usage NO_AUTOSUGGEST
     * and the rest null. The copy is shallow, so both instances share the same Geolocation object.
     */
    public DestinationParams(DestinationParams other) {
        if(other != null) {
            useCurrentLocation = other.useCurrentLocation;
            destination = other.destination;
            destinationId = other.destinationId;
            hotelId = other.hotelId;
            autoSuggestUsage = other.autoSuggestUsage;
            location = other.location;
            resolvedLocation = other.resolvedLocation;
        }
    }

    public final boolean isUseCurrentLocation() {
        return useCurrentLocation;
    }

    public void setUseCurrentLocation(boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        // Clearing resolvedLocation here ties a resolved value to one destination text. Call
        // setResolvedLocation after setDestination, or the resolved value is lost.
        this.destination = destination;
        this.resolvedLocation = null;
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

    public AutoSuggestUsages getAutoSuggestUsage() {
        return autoSuggestUsage;
    }

    public void setAutoSuggestUsage(AutoSuggestUsages autoSuggestUsage) {
        this.autoSuggestUsage = autoSuggestUsage;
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

    public static class Builder {
        /**
         * One DestinationParams exists per builder, and build returns that instance itself, so
         * later with-calls still change it.
         */
        private DestinationParams paramsConstruct = new DestinationParams();

        public static Builder create() {
            return new Builder();
        }

        public final Builder withCurrentLocation() {
            paramsConstruct.setUseCurrentLocation(true);
            return this;
        }

        public final Builder withHotelId(Long hotelId) {
            paramsConstruct.setHotelId(hotelId);
            return this;
        }

        public final DestinationParams build() {
            return paramsConstruct;
        }
    }
}
