/*
 * Immutable pair of amenity groups read from JSON: an Amenities value under "unfenced" and a
 * FencedAmenities value under "fenced", either possibly null. Jackson builds it through the
 * annotated constructor, whose parameter names differ from the fields while the JSON keys match
 * them. Equality compares both fields with null-safe Intrinsics.areEqual, and hashCode uses the
 * same two fields, so equal objects hash equally.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionalAmenities {
    private final Amenities unfenced;
    private final FencedAmenities fenced;

    @JsonCreator
    public PromotionalAmenities(@JsonProperty("unfenced") Amenities amenities, @JsonProperty("fenced") FencedAmenities fencedAmenities) {
        this.unfenced = amenities;
        this.fenced = fencedAmenities;
    }

    public final FencedAmenities getFenced() {
        return this.fenced;
    }

    public final Amenities getUnfenced() {
        return this.unfenced;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionalAmenities)) {
            return false;
        }
        PromotionalAmenities promotionalAmenities = (PromotionalAmenities) obj;
        if (!Intrinsics.areEqual(this.unfenced, promotionalAmenities.unfenced)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fenced, promotionalAmenities.fenced)) {
            return false;
        }
        return true;
    }

    /**
     * The result is unfenced.hashCode()*31 + fenced.hashCode(), with each null counted as 0. Both
     * null gives 0, and with only fenced set the result is fenced's hash alone.
     */
    public int hashCode() {
        Amenities amenities = this.unfenced;
        int i = 0;
        int hashCode = (amenities == null ? 0 : amenities.hashCode()) * 31;
        FencedAmenities fencedAmenities = this.fenced;
        if (fencedAmenities != null) {
            i = fencedAmenities.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "PromotionalAmenities(unfenced=" + this.unfenced + ", fenced=" + this.fenced + ")";
    }
}
