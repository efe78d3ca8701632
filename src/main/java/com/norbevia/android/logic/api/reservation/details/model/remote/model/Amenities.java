/*
 * Immutable JSON-bound wrapper around a list of AmenityItem entries, built by Jackson through the
 * annotated constructor and compared by value through equals and hashCode.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Amenities {
    private final List<AmenityItem> amenities;

    /**
     * Jackson passes the "amenities" key here, and the list reference is kept as given rather than
     * copied.
     */
    @JsonCreator
    public Amenities(@JsonProperty("amenities") List<AmenityItem> amenities) {
        this.amenities = amenities;
    }

    public final List<AmenityItem> getAmenities() {
        return amenities;
    }

    /**
     * Two null lists count as equal. An instance of another class holding the same list, such as
     * GeneralAmenity, never matches because of the instanceof test.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Amenities)) {
            return false;
        } else {
            Amenities that = (Amenities)other;
            if (!Intrinsics.areEqual(this.amenities, that.amenities)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        List<AmenityItem> list = this.amenities;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "Amenities(amenities=" + this.amenities + ")";
    }

}
