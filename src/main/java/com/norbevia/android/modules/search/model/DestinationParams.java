/*
 * Holds where a search should look: a free-text destination, ids, a Geolocation, a resolved
 * location string, the autosuggest source and whether the current location is used. It can be
 * copied with the copy constructor or created through the nested Builder, whose with-methods go
 * through the normal setters. A new destination string always drops the previously resolved
 * location.
 */
package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;

public class DestinationParams implements Serializable {

    private boolean useCurrentLocation;
    private String destination;
    private Long destinationId;
    private Long hotelId;
    /**
     * Defaults to NO_AUTOSUGGEST; the Builder has no method to change it, so built objects keep
     * this value until setAutoSuggestUsage is called.
     */
    private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
    private Geolocation location;
    private String resolvedLocation;

    public DestinationParams() {
    }

    /**
     * A null argument yields the same defaults as the no-arg constructor. Fields are assigned one
     * by one, so the copy refers to the same Geolocation object as the source.
     */
    public DestinationParams(final DestinationParams another) {
        if (another != null) {
            this.useCurrentLocation = another.useCurrentLocation;
            this.destination = another.destination;
            this.destinationId = another.destinationId;
            this.hotelId = another.hotelId;
            this.autoSuggestUsage = another.autoSuggestUsage;
            this.location = another.location;
            this.resolvedLocation = another.resolvedLocation;
        }
    }

    public boolean isUseCurrentLocation() {
        return useCurrentLocation;
    }

    public void setUseCurrentLocation(final boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(final String destination) {
        this.destination = destination;
        // The resolved location belongs to the old destination text, so it is cleared here;
        // callers must set the destination before setResolvedLocation or the resolved value is
        // lost.
        this.resolvedLocation = null;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(final Long destinationId) {
        this.destinationId = destinationId;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(final Long hotelId) {
        this.hotelId = hotelId;
    }

    public AutoSuggestUsages getAutoSuggestUsage() {
        return autoSuggestUsage;
    }

    public void setAutoSuggestUsage(final AutoSuggestUsages autoSuggestUsage) {
        this.autoSuggestUsage = autoSuggestUsage;
    }

    public Geolocation getLocation() {
        return location;
    }

    public void setLocation(final Geolocation location) {
        this.location = location;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public void setResolvedLocation(final String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

    /**
     * Fluent builder over one DestinationParams; it offers no setter for resolvedLocation or
     * autoSuggestUsage, so those keep their defaults.
     */
    public static class Builder {
        private DestinationParams paramsConstruct;

        public Builder() {
            paramsConstruct = new DestinationParams();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withUseCurrentLocation(final boolean useCurrentLocation) {
            paramsConstruct.setUseCurrentLocation(useCurrentLocation);
            return this;
        }

        public Builder withDestination(final String destination) {
            // Goes through setDestination, so resolvedLocation is null on the built object.
            paramsConstruct.setDestination(destination);
            return this;
        }

        public Builder withDestinationId(final Long destinationId) {
            paramsConstruct.setDestinationId(destinationId);
            return this;
        }

        public Builder withHotelId(final Long hotelId) {
            paramsConstruct.setHotelId(hotelId);
            return this;
        }

        public Builder withLocation(final Geolocation location) {
            paramsConstruct.setLocation(location);
            return this;
        }

        public DestinationParams build() {
            // Returns the single instance made in the constructor, not a copy.
            return paramsConstruct;
        }

    }

}
