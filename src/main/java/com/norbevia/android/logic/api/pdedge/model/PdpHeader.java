/*
 * Identifies a property page by a hotel id and a destination id, along with an optional
 * point-of-sale id, currency code, occupancy key and hotel location. Checks in the constructor and
 * setters keep hotelId and destinationId non-null, and the mask constructor defaults both to the
 * string "0". pointOfSaleId, currencyCode and occupancyKey have no accessors, so they are fixed at
 * construction and read only by equals, hashCode and toString.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PdpHeader {
    private String currencyCode;
    private String destinationId;
    private HotelLocation hotelLocation;
    private String hotelId;
    private String occupancyKey;
    private String pointOfSaleId;

    /**
     * A null in either id throws from Intrinsics.checkNotNullParameter before any field is set;
     * the four remaining arguments may be null.
     */
    public PdpHeader(String hotelId, String destinationId, String pointOfSaleId, String currencyCode, String occupancyKey, HotelLocation hotelLocation) {
        Intrinsics.checkNotNullParameter(hotelId, "hotelId");
        Intrinsics.checkNotNullParameter(destinationId, "destinationId");
        this.hotelId = hotelId;
        this.destinationId = destinationId;
        this.pointOfSaleId = pointOfSaleId;
        this.currencyCode = currencyCode;
        this.occupancyKey = occupancyKey;
        this.hotelLocation = hotelLocation;
    }

    public final String getDestinationId() {
        return this.destinationId;
    }

    public final String getHotelId() {
        return this.hotelId;
    }

    public final HotelLocation getHotelLocation() {
        return this.hotelLocation;
    }

    public final void setDestinationId(String destinationId) {
        Intrinsics.checkNotNullParameter(destinationId, "<set-?>");
        this.destinationId = destinationId;
    }

    public final void setHotelId(String hotelId) {
        Intrinsics.checkNotNullParameter(hotelId, "<set-?>");
        this.hotelId = hotelId;
    }

    public final void setHotelLocation(HotelLocation hotelLocation) {
        this.hotelLocation = hotelLocation;
    }

    // Bits of i mark the arguments that take their default value.
    public PdpHeader(String hotelId, String destinationId, String pointOfSaleId, String currencyCode, String occupancyKey, HotelLocation hotelLocation, int mask, DefaultConstructorMarker marker) {
        // Both ids fall back to "0" when their bit is set. The destinationId test is written as ==
        // 0 with its operands swapped, which has the same effect as the != 0 form used for the
        // other arguments.
        this(((mask & 1) != 0 ? "0" : hotelId), (mask & 2) == 0 ? destinationId : "0", ((mask & 4) != 0 ? null : pointOfSaleId), ((mask & 8) != 0 ? null : currencyCode), ((mask & 16) != 0 ? null : occupancyKey), ((mask & 32) != 0 ? null : hotelLocation));
    }

    /**
     * Mask 63 (binary 111111) defaults all six arguments, giving "0" for both ids and null for the
     * rest.
     */
    public PdpHeader() {
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Compares all six fields in constructor order, and Intrinsics.areEqual lets two null optional
     * fields match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdpHeader)) {
            return false;
        }
        PdpHeader pdpHeader = (PdpHeader) obj;
        if (!Intrinsics.areEqual(this.hotelId, pdpHeader.hotelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationId, pdpHeader.destinationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pointOfSaleId, pdpHeader.pointOfSaleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, pdpHeader.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.occupancyKey, pdpHeader.occupancyKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.hotelLocation, pdpHeader.hotelLocation);
    }

    /**
     * Folds the fields in constructor order, multiplying by 31 before each addition, with null
     * optional fields counting 0. For PdpHeader(), "0" hashes to 48, so (48 * 31 + 48) * 31 =
     * 47616. The three null middle fields then multiply that by 31 three times, reaching
     * 1418528256, and the null location adds 0.
     */
    public int hashCode() {
        int i = 0;
        int i2 = this.hotelId.hashCode();
        int i3 = ((i2 * 31) + this.destinationId.hashCode()) * 31;
        String pointOfSaleId = this.pointOfSaleId;
        if (pointOfSaleId == null) {
            i2 = 0;
        } else {
            i2 = pointOfSaleId.hashCode();
        }
        i3 = (i3 + i2) * 31;
        String currencyCode = this.currencyCode;
        if (currencyCode == null) {
            i2 = 0;
        } else {
            i2 = currencyCode.hashCode();
        }
        i3 = (i3 + i2) * 31;
        String occupancyKey = this.occupancyKey;
        if (occupancyKey == null) {
            i2 = 0;
        } else {
            i2 = occupancyKey.hashCode();
        }
        i3 = (i3 + i2) * 31;
        HotelLocation hotelLocation = this.hotelLocation;
        if (hotelLocation != null) {
            i = hotelLocation.hashCode();
        }
        return i3 + i;
    }

    public String toString() {
        return "PdpHeader(hotelId=" + this.hotelId + ", destinationId=" + this.destinationId + ", pointOfSaleId=" + this.pointOfSaleId + ", currencyCode=" + this.currencyCode + ", occupancyKey=" + this.occupancyKey + ", hotelLocation=" + this.hotelLocation + ')';
    }
}
