/*
 * Describes where a hotel is: nullable coordinates plus two optional location strings, with
 * equality, hashing and text output over all three. Only coordinates can be read or replaced after
 * construction, and a no-argument instance has every field null.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelLocation {

    private Coordinates coordinates;

    /**
     * resolvedLocation and locationName have no accessors, so they are set only by a constructor
     * and show up only in equals, hashCode and toString.
     */
    private String resolvedLocation;

    private String locationName;

    public final Coordinates getCoordinates() {
        return this.coordinates;
    }

    public final void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public HotelLocation(Coordinates coordinates, String resolvedLocation, String locationName) {
        this.coordinates = coordinates;
        this.resolvedLocation = resolvedLocation;
        this.locationName = locationName;
    }

    /**
     * Mask bit 1 nulls coordinates, bit 2 resolvedLocation and bit 4 locationName; the default
     * constructor passes 7, so all three bits are set.
     */
    public HotelLocation(Coordinates coordinates, String resolvedLocation, String locationName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : coordinates, (mask & 2) != 0 ? null : resolvedLocation, (mask & 4) != 0 ? null : locationName);
    }

    public HotelLocation() {
        this(null, null, null, 7, null);
    }

    /**
     * Coordinates are compared through their own equals, and two null coordinates count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HotelLocation)) {
            return false;
        }
        HotelLocation hotelLocation = (HotelLocation) obj;
        if (!Intrinsics.areEqual(this.coordinates, hotelLocation.coordinates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resolvedLocation, hotelLocation.resolvedLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationName, hotelLocation.locationName)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields count as 0. Example: only resolvedLocation "a" (hash 97) gives 97·31 = 3007,
     * while only locationName "a" gives 97, so field position matters.
     */
    public int hashCode() {
        Coordinates coordinates = this.coordinates;
        int hashCode = (coordinates == null ? 0 : coordinates.hashCode()) * 31;
        String resolvedLocation = this.resolvedLocation;
        int hashCode2 = (hashCode + (resolvedLocation == null ? 0 : resolvedLocation.hashCode())) * 31;
        String locationName = this.locationName;
        return hashCode2 + (locationName != null ? locationName.hashCode() : 0);
    }

    /**
     * Coordinates print through their own toString.
     */
    public String toString() {
        return "HotelLocation(coordinates=" + this.coordinates + ", resolvedLocation=" + this.resolvedLocation + ", locationName=" + this.locationName + ")";
    }
}
