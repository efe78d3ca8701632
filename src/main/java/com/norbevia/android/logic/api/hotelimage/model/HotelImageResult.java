/*
 * Holds an error flag and the remote images payload as one Serializable value, with setters for
 * both. Nothing here ties the flag to the payload: it can be true with a payload present or false
 * with a null one. equals and hashCode both cover the two fields.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelImageResult implements Serializable {
    private boolean               isHasError;
    private HotelImagesRemoteResult hotelImagesRemoteResult;

    public HotelImageResult(boolean isHasError, HotelImagesRemoteResult hotelImagesRemoteResult) {
        this.isHasError = isHasError;
        this.hotelImagesRemoteResult = hotelImagesRemoteResult;
    }

    public final HotelImagesRemoteResult getHotelImagesRemoteResult() {
        return this.hotelImagesRemoteResult;
    }

    public final boolean isHasError() {
        return this.isHasError;
    }

    public final void setHasError(boolean isHasError) {
        this.isHasError = isHasError;
    }

    public final void setHotelImagesRemoteResult(HotelImagesRemoteResult hotelImagesRemoteResult) {
        this.hotelImagesRemoteResult = hotelImagesRemoteResult;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with its default.
    public HotelImageResult(boolean isHasError, HotelImagesRemoteResult hotelImagesRemoteResult, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the flag with false and bit 2 replaces the payload with null.
        this((mask & 1) != 0 ? false : isHasError, (mask & 2) != 0 ? null : hotelImagesRemoteResult);
    }

    public HotelImageResult() {
        // Mask 3 sets both bits, so the arguments here are ignored and the result is false with a
        // null payload.
        this(false, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelImageResult)) {
            return false;
        }
        HotelImageResult result = (HotelImageResult) o;
        if (this.isHasError != result.isHasError) {
            return false;
        }
        // Compares payloads through HotelImagesRemoteResult.equals, which reaches down into the
        // nested hotel data.
        if (!Intrinsics.areEqual(this.hotelImagesRemoteResult, result.hotelImagesRemoteResult)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag hashes as 1 or 0, which is multiplied by 31 and then added to the payload hash.
        // For example, true with a null payload gives 31.
        int hasErrorHash = this.isHasError ? 1 : 0;
        HotelImagesRemoteResult remoteResult = this.hotelImagesRemoteResult;
        return (hasErrorHash * 31) + (remoteResult == null ? 0 : remoteResult.hashCode());
    }

    @Override
    public String toString() {
        return "HotelImageResult(isHasError=" + this.isHasError + ", hotelImagesRemoteResult=" + this.hotelImagesRemoteResult + ")";
    }
}
