/*
 * Immutable JSON-bound wrapper around a list of AmenityItem entries, with equals and hashCode
 * taken from that list alone.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralAmenity {

    private final List<AmenityItem> amenities;

    /**
     * The list is kept as passed, so edits made through it afterwards also change equals and
     * hashCode.
     */
    @JsonCreator
    public GeneralAmenity(@JsonProperty("amenities") List<AmenityItem> amenities) {
        this.amenities = amenities;
    }

    public final List<AmenityItem> getAmenities() {
        return amenities;
    }

    /**
     * Only another GeneralAmenity can match. An Amenities instance holding an equal list does not,
     * because of the instanceof test.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GeneralAmenity)) {
            return false;
        } else {
            GeneralAmenity that = (GeneralAmenity)other;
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
        return "GeneralAmenity(amenities=" + this.amenities + ")";
    }

}
