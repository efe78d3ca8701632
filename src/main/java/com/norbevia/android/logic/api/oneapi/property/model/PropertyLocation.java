/*
 * Holds a property's coordinates together with a flag for whether the exact location is hidden.
 * The masked constructor can replace either coordinate with 0.0. Equality compares the coordinates
 * as boxed Double values.
 */
package com.norbevia.android.logic.api.oneapi.property.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to map Property Location Data.
 *
 * @param hideExactLocation whether the exact property location is hidden
 * @param latitude          latitude of location
 * @param longitude         longitude of location
 */
public final class PropertyLocation {
    private final boolean hideExactLocation;
    private final double latitude;
    private final double longitude;

    public PropertyLocation(boolean hideExactLocation, double latitude, double longitude) {
        this.hideExactLocation = hideExactLocation;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean getHideExactLocation() {
        return this.hideExactLocation;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    // Replaces the coordinates flagged in the mask with 0.0.
    public PropertyLocation(boolean hideExactLocation, double latitude, double longitude, int mask, DefaultConstructorMarker marker) {
        // Bit 2 zeroes the latitude and bit 4 zeroes the longitude. Bit 1 is not checked, so the
        // hideExactLocation argument always passes through as given.
        this(hideExactLocation, (mask & 2) != 0 ? 0.0 : latitude, (mask & 4) != 0 ? 0.0 : longitude);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PropertyLocation)) {
            return false;
        } else {
            PropertyLocation location = (PropertyLocation) other;
            if (this.hideExactLocation != location.hideExactLocation) {
                return false;
            } else if (!Intrinsics.areEqual(Double.valueOf(this.latitude), Double.valueOf(location.latitude))) {
                return false;
            } else {
                return Intrinsics.areEqual(Double.valueOf(this.longitude), Double.valueOf(location.longitude));
            }
        }
    }

    public int hashCode() {
        // The flag counts as 1 or 0. For example, true with both coordinates at 0.0 gives (1 * 31
        // + 0) * 31 + 0 = 961, because Double.hashCode(0.0) is 0.
        int hideExactLocation = this.hideExactLocation ? 1 : 0;
        return (hideExactLocation * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude);
    }

    public String toString() {
        return "PropertyLocation(hideExactLocation=" + this.hideExactLocation + ", latitude=" + this.latitude
            + ", longitude=" + this.longitude + ')';
    }
}
