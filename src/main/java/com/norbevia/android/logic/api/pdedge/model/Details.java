/*
 * Holds an optional list of amenity strings as a serializable value object whose equality, hash
 * and text form all come from that one list. The no-argument constructor goes through the masked
 * constructor, so a new instance starts with a null list until setAmenities is called.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Details implements Serializable {

    private List<String> amenities;

    public final List<String> getAmenities() {
        return this.amenities;
    }

    public final void setAmenities(List<String> amenities) {
        this.amenities = amenities;
    }

    public Details(List<String> amenities) {
        this.amenities = amenities;
    }

    /**
     * Bit 1 of mask replaces the given list with null; marker is ignored and only gives this
     * constructor its own signature.
     */
    public Details(List amenities, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : amenities);
    }

    public Details() {
        this(null, 1, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Details)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amenities, ((Details) obj).amenities)) {
            return false;
        }
        return true;
    }

    /**
     * A null list hashes to 0, otherwise to List.hashCode, so changing the list while the object
     * is a map key makes later lookups miss.
     */
    public int hashCode() {
        List<String> amenities = this.amenities;
        return amenities == null ? 0 : amenities.hashCode();
    }

    public String toString() {
        return "Details(amenities=" + this.amenities + ")";
    }
}
