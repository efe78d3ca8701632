/*
 * Immutable JSON-bound pair of a VIP flag and a label string, compared by value. FencedAmenities
 * includes it in its own equals and hashCode.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyBadge {

    private final boolean vipHotel;
    private final String label;

    /**
     * vipHotel is a primitive boolean, so it can never be null, and under Jackson's default
     * settings a missing key leaves it false.
     */
    @JsonCreator
    public LoyaltyBadge(@JsonProperty("vipHotel") boolean vipHotel, @JsonProperty("label") String label) {
        this.vipHotel = vipHotel;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getVipHotel() {
        return this.vipHotel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoyaltyBadge)) {
            return false;
        } else {
            LoyaltyBadge that = (LoyaltyBadge)other;
            if (this.vipHotel != that.vipHotel) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The flag counts as 1 or 0 before the multiply-by-31 step. True with a null label gives 31,
     * and false with a null label gives 0.
     */
    public int hashCode() {
        int vip = this.vipHotel ? 1 : 0;
        int result;
        if (vip != 0) {
            result = 1;
        } else {
            result = vip;
        }

        result = (result * 31);
        String labelValue = this.label;
        return result + (labelValue != null ? labelValue.hashCode() : 0);
    }

    public String toString() {
        return "LoyaltyBadge(vipHotel=" + this.vipHotel + ", label=" + this.label + ")";
    }

}
