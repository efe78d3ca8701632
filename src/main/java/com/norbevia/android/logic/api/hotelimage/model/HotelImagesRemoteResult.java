/*
 * Pairs a result string with a HotelImagesData payload, both nullable and settable. Equality and
 * hashing go through String and HotelImagesData, so two results match only when the whole nested
 * hotel data matches too.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelImagesRemoteResult implements Serializable {
    private String               result;
    private HotelImagesData hotel;

    public HotelImagesRemoteResult(String result, HotelImagesData hotel) {
        this.result = result;
        this.hotel = hotel;
    }

    public final HotelImagesData getHotel() {
        return this.hotel;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setHotel(HotelImagesData hotel) {
        this.hotel = hotel;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with its default.
    public HotelImagesRemoteResult(String result, HotelImagesData hotel, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces result with null and bit 2 replaces hotel with null.
        this((mask & 1) != 0 ? null : result, (mask & 2) != 0 ? null : hotel);
    }

    public HotelImagesRemoteResult() {
        // Mask 3 sets both bits, so both fields start null.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelImagesRemoteResult)) {
            return false;
        }
        HotelImagesRemoteResult other = (HotelImagesRemoteResult) o;
        // Null-safe comparison: two null result strings count as equal.
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotel, other.hotel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String result = this.result;
        int hotelHash = 0;
        // The result hash is multiplied by 31 and the hotel hash is added, with 0 for either when
        // null. For example, a result with both fields null hashes to 0.
        int resultHash = (result == null ? 0 : result.hashCode()) * 31;
        HotelImagesData hotel = this.hotel;
        if (hotel != null) {
            hotelHash = hotel.hashCode();
        }
        return resultHash + hotelHash;
    }

    @Override
    public String toString() {
        return "HotelImagesRemoteResult(result=" + this.result + ", hotel=" + this.hotel + ")";
    }
}
