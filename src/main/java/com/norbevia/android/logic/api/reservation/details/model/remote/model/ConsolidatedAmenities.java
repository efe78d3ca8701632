/*
 * Immutable JSON-bound grouping of a label with an Amenities list and a PromotionalAmenities
 * block, compared by value. equals and hashCode delegate to those nested types, so two instances
 * match only when their nested amenity items match too. The hash is the multiply-by-31 combination
 * of the label, general and promotional hashes in that order.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class ConsolidatedAmenities {

    private final String label;
    private final Amenities generalAmenities;
    private final PromotionalAmenities promotionalAmenities;

    /**
     * Jackson maps the "label", "generalAmenities" and "promotionalAmenities" keys to these
     * parameters, building the nested objects before this constructor runs. Any absent key leaves
     * its field null.
     */
    @JsonCreator
    public ConsolidatedAmenities(@JsonProperty("label") String label,
                                 @JsonProperty("generalAmenities") Amenities generalAmenities,
                                 @JsonProperty("promotionalAmenities") PromotionalAmenities promotionalAmenities) {
        this.label = label;
        this.generalAmenities = generalAmenities;
        this.promotionalAmenities = promotionalAmenities;
    }

    public final Amenities getGeneralAmenities() {
        return generalAmenities;
    }

    public final String getLabel() {
        return label;
    }

    public final PromotionalAmenities getPromotionalAmenities() {
        return promotionalAmenities;
    }

    /**
     * Relies on Amenities.equals and PromotionalAmenities.equals for the nested parts. A label
     * mismatch returns before either of them is called.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConsolidatedAmenities)) {
            return false;
        } else {
            ConsolidatedAmenities that = (ConsolidatedAmenities)other;
            if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            } else if (!Intrinsics.areEqual(this.generalAmenities, that.generalAmenities)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.promotionalAmenities, that.promotionalAmenities)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Each null part adds 0 at its position. With only the label set to "a", the hash is 97*31*31
     * = 93217.
     */
    public int hashCode() {
        String labelValue = this.label;
        int promotionalHash = 0;
        int result;
        if (labelValue != null) {
            result = labelValue.hashCode();
        } else {
            result = 0;
        }

        result = (result * 31);
        Amenities general = this.generalAmenities;
        if (general != null) {
            result += general.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        PromotionalAmenities promotional = this.promotionalAmenities;
        if (promotional != null) {
            promotionalHash = promotional.hashCode();
        }

        return (result) + promotionalHash;
    }

    public String toString() {
        return "ConsolidatedAmenities(label=" + this.label + ", generalAmenities=" + this.generalAmenities + ", promotionalAmenities=" + this.promotionalAmenities + ")";
    }

}
