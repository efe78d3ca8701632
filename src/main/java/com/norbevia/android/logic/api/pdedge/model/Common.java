/*
 * Pairs a point of sale from the search service model with a Tracking value, and either may be
 * null. pointOfSale has no accessor, so it is fixed at construction but still takes part in
 * toString, equals and hashCode. tracking can be read and replaced. Equality needs both fields to
 * match by value.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.norbevia.android.logic.api.search.service.model.PointOfSale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Common {
    private PointOfSale pointOfSale;
    private Tracking tracking;

    public Common(PointOfSale pointOfSale, Tracking tracking) {
        this.pointOfSale = pointOfSale;
        this.tracking = tracking;
    }

    // Default-arguments constructor: each set bit of defaultsMask replaces the matching argument with null
    public Common(PointOfSale pointOfSale, Tracking tracking, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 nulls pointOfSale and bit 2 nulls tracking. For example, mask 2 keeps the given
        // pointOfSale and drops tracking.
        this((defaultsMask & 1) != 0 ? (PointOfSale)null : pointOfSale, (defaultsMask & 2) != 0 ? (Tracking)null : tracking);
    }

    /**
     * Sets null default value for all properties
     */
    public Common() {
        this(null, null, 3, null);
    }

    public final Tracking getTracking() {
        return this.tracking;
    }

    public final void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    public String toString() {
        return "Common(pointOfSale=" + this.pointOfSale + ", tracking=" + this.tracking + ")";
    }

    /**
     * pointOfSale's hash is multiplied by 31 and tracking's is added, with null counting as 0, so
     * an empty Common hashes to 0.
     */
    public int hashCode() {
        PointOfSale pointOfSale = this.pointOfSale;
        int hash = (pointOfSale != null ? pointOfSale.hashCode() : 0) * 31;
        Tracking tracking = this.tracking;
        return hash + (tracking != null ? tracking.hashCode() : 0);
    }

    /**
     * Two Commons are equal when pointOfSale and tracking each match through Intrinsics.areEqual,
     * including both being null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Common) {
                Common that = (Common)other;
                if (Intrinsics.areEqual(this.pointOfSale, that.pointOfSale) && Intrinsics.areEqual(this.tracking, that.tracking)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
