/*
 * Immutable value built from three JSON string keys, with equals, hashCode and toString all
 * derived from icon, label and tooltip in that order. Lists of these inside Amenities,
 * FencedAmenities or GeneralAmenity therefore compare by content.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class AmenityItem {
    private final String icon;
    private final String label;
    private final String tooltip;

    /**
     * Under Jackson's default settings a key missing from the JSON arrives as null, and no
     * argument is checked, so any of the three fields may be null.
     */
    @JsonCreator
    public AmenityItem(@JsonProperty("icon") String icon, @JsonProperty("label") String label, @JsonProperty("tooltip") String tooltip) {
        this.icon = icon;
        this.label = label;
        this.tooltip = tooltip;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getTooltip() {
        return this.tooltip;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false. Kotlin's
     * Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AmenityItem)) {
            return false;
        } else {
            AmenityItem that = (AmenityItem)other;
            if (!Intrinsics.areEqual(this.icon, that.icon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.tooltip, that.tooltip)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * The three hashes are folded with the multiply-by-31 scheme, and a null field counts as 0.
     * For icon "a" (hash 97) with the other two null: 97*31 = 3007, then 3007*31 = 93217, plus 0
     * gives 93217. Int overflow wraps silently.
     */
    public int hashCode() {
        String iconValue = this.icon;
        int tooltipHash = 0;
        int result;
        if (iconValue != null) {
            result = iconValue.hashCode();
        } else {
            result = 0;
        }

        result = (result * 31);
        String labelValue = this.label;
        if (labelValue != null) {
            result += labelValue.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        String tooltipValue = this.tooltip;
        if (tooltipValue != null) {
            tooltipHash = tooltipValue.hashCode();
        }

        return (result) + tooltipHash;
    }

    public String toString() {
        return "AmenityItem(icon=" + this.icon + ", label=" + this.label + ", tooltip=" + this.tooltip + ")";
    }

}
