/*
 * Immutable JSON-bound block pairing a list of AmenityItem entries with a customer membership
 * level, a description string and a LoyaltyBadge, compared by value across all four. Jackson fills
 * it through the annotated constructor. equals checks the fields in declaration order, and
 * hashCode folds them with the multiply-by-31 scheme in the same order, delegating to AmenityItem
 * and LoyaltyBadge for the nested parts.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FencedAmenities {
    /**
     * Stored as the reference that was passed in, so later changes to that list change this
     * object's equals and hashCode results.
     */
    private final List<AmenityItem> amenities;
    private final String customerMembershipLevel;
    private final String description;
    private final LoyaltyBadge loyaltyBadge;

    /**
     * Each argument is null if its key is missing from the JSON; nothing is validated.
     */
    @JsonCreator
    public FencedAmenities(@JsonProperty("amenities") List<AmenityItem> amenities, @JsonProperty("customerMembershipLevel") String customerMembershipLevel, @JsonProperty("description") String description, @JsonProperty("loyaltyBadge") LoyaltyBadge loyaltyBadge) {
        this.amenities = amenities;
        this.customerMembershipLevel = customerMembershipLevel;
        this.description = description;
        this.loyaltyBadge = loyaltyBadge;
    }

    public final List<AmenityItem> getAmenities() {
        return this.amenities;
    }

    public final String getCustomerMembershipLevel() {
        return this.customerMembershipLevel;
    }

    public final String getDescription() {
        return this.description;
    }

    public final LoyaltyBadge getLoyaltyBadge() {
        return this.loyaltyBadge;
    }

    /**
     * A mismatch in an earlier field returns before the later ones are compared, so
     * LoyaltyBadge.equals runs only when the first three fields match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FencedAmenities)) {
            return false;
        } else {
            FencedAmenities that = (FencedAmenities)other;
            if (!Intrinsics.areEqual(this.amenities, that.amenities)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerMembershipLevel, that.customerMembershipLevel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.loyaltyBadge, that.loyaltyBadge)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Four fields give three multiplications by 31. With every field null the result is 0. With
     * only the badge set, the result equals the badge's own hash, for example 31 for a VIP badge
     * with a null label.
     */
    public int hashCode() {
        List<AmenityItem> list = this.amenities;
        int badgeHash = 0;
        int result;
        if (list != null) {
            result = list.hashCode();
        } else {
            result =0;
        }

        result = (result * 31);
        String membershipLevel = this.customerMembershipLevel;
        if (membershipLevel != null) {
            result += membershipLevel.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        String descriptionValue = this.description;
        if (descriptionValue != null) {
            result += descriptionValue.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        LoyaltyBadge badge = this.loyaltyBadge;
        if (badge != null) {
            badgeHash = badge.hashCode();
        }

        return result + badgeHash;
    }

    public String toString() {
        return "FencedAmenities(amenities=" + this.amenities + ", customerMembershipLevel=" + this.customerMembershipLevel + ", description=" + this.description + ", loyaltyBadge=" + this.loyaltyBadge + ")";
    }

}
