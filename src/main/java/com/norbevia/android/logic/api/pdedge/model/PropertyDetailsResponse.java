/*
 * Mutable result of a property detail request, holding the Data payload plus cache, sold-out,
 * result, view type, error, neighborhood and transportation fields. data is never null: the full
 * constructor and setData reject null, and the mask constructor can substitute a fresh Data, which
 * lets hashCode call data.hashCode() directly. isSuccessful reads only the result string, so an
 * error is reported only when result has been set.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyDetailsResponse {
    private Data data;
    private Errors errors;
    private boolean isFromCache;
    private boolean isSoldOut;
    private Neighborhood  neighborhood;
    private String  result;
    private String  rffrId;
    private Transportation transportation;
    private String  viewType;

    public final Data getData() {
        return data;
    }

    public final Errors getErrors() {
        return errors;
    }

    public final Neighborhood getNeighborhood() {
        return neighborhood;
    }

    public final String getResult() {
        return result;
    }

    public final String getRffrId() {
        return rffrId;
    }

    public final Transportation getTransportation() {
        return transportation;
    }

    public final String getViewType() {
        return viewType;
    }

    public final boolean isFromCache() {
        return isFromCache;
    }

    public final boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * Only the exact, case-sensitive value "ERROR" counts as failure; a null result or any other
     * string, such as "error", returns true.
     */
    public final boolean isSuccessful() {
        return !Intrinsics.areEqual("ERROR", result);
    }

    public final void setData(final Data data) {
        // Throws if data is null, keeping the non-null invariant that hashCode depends on.
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setErrors(final Errors errors) {
        this.errors = errors;
    }

    public final void setFromCache(final boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public final void setNeighborhood(final Neighborhood neighborhood) {
        this.neighborhood = neighborhood;
    }

    public final void setResult(final String result) {
        this.result = result;
    }

    public final void setRffrId(final String rffrId) {
        this.rffrId = rffrId;
    }

    public final void setSoldOut(final boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public final void setTransportation(final Transportation transportation) {
        this.transportation = transportation;
    }

    public final void setViewType(final String viewType) {
        this.viewType = viewType;
    }

    public PropertyDetailsResponse(final Data data, final boolean isFromCache, final boolean isSoldOut, final String rffrId, final Transportation transportation, final Neighborhood neighborhood, final String result, final String viewType, final Errors errors) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.isFromCache = isFromCache;
        this.isSoldOut = isSoldOut;
        this.rffrId = rffrId;
        this.transportation = transportation;
        this.neighborhood = neighborhood;
        this.result = result;
        this.viewType = viewType;
        this.errors = errors;
    }

    // Default-arguments constructor: each bit set in mask replaces the matching argument with its default.
    public PropertyDetailsResponse(final Data data, final boolean isFromCache, final boolean isSoldOut, final String rffrId, final Transportation transportation, final Neighborhood neighborhood, final String result, final String viewType, final Errors errors, final int mask, final DefaultConstructorMarker marker) {
        // Bit 0x1 replaces data with a fresh Data from its own default-arguments constructor, bits
        // 0x2 and 0x4 force the two booleans to false, and bits 0x8 to 0x100 null the remaining
        // fields in parameter order. A null data with bit 0x1 clear still fails in the full
        // constructor.
        this((mask & 0x1) != 0 ? new Data(null, null, 3, null) : data, (mask & 0x2) != 0 ? false : isFromCache, (mask & 0x4) == 0 ? isSoldOut : false,
                (mask & 0x8) != 0 ? null : rffrId, (mask & 0x10) != 0 ? null : transportation, (mask & 0x20) != 0 ? null : neighborhood,
                (mask & 0x40) != 0 ? null : result, (mask & 0x80) != 0 ? null : viewType, (mask & 0x100) == 0 ? errors : null);
    }

    public PropertyDetailsResponse() {
        // 511 is 0x1FF, all nine bits, so the result has a fresh Data, both flags false and every
        // other field null.
        this(null, false, false, null, null, null, null, null, null, 511, null);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PropertyDetailsResponse)) {
            return false;
        }
        final PropertyDetailsResponse response = (PropertyDetailsResponse)other;
        if (!Intrinsics.areEqual(this.data, response.data)) {
            return false;
        }
        if (this.isFromCache != response.isFromCache) {
            return false;
        }
        if (this.isSoldOut != response.isSoldOut) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rffrId, response.rffrId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportation, response.transportation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.neighborhood, response.neighborhood)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, response.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewType, response.viewType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errors, response.errors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-based fold in the field order of equals, with booleans contributing 1 or 0 and
        // null references 0. isFromCache is multiplied by 31 seven more times, so flipping it
        // alone changes the hash by 31^7 modulo 2^32. errors, added last, shifts the hash by
        // exactly its own hash.
        int hash = this.data.hashCode() * 31;
        hash = (hash + (this.isFromCache ? 1 : 0)) * 31;
        hash = (hash + (this.isSoldOut ? 1 : 0)) * 31;
        hash = (hash + (this.rffrId == null ? 0 : this.rffrId.hashCode())) * 31;
        hash = (hash + (this.transportation == null ? 0 : this.transportation.hashCode())) * 31;
        hash = (hash + (this.neighborhood == null ? 0 : this.neighborhood.hashCode())) * 31;
        hash = (hash + (this.result == null ? 0 : this.result.hashCode())) * 31;
        hash = (hash + (this.viewType == null ? 0 : this.viewType.hashCode())) * 31;
        return hash + (this.errors == null ? 0 : this.errors.hashCode());
    }

    @Override
    public String toString() {
        // Prints all nine fields; data and the nested objects appear through their own toString.
        return "PropertyDetailsResponse(data=" + this.data + ", isFromCache=" + this.isFromCache + ", isSoldOut=" + this.isSoldOut + ", rffrId=" + this.rffrId + ", transportation=" + this.transportation + ", neighborhood=" + this.neighborhood + ", result=" + this.result + ", viewType=" + this.viewType + ", errors=" + this.errors + ")";
    }
}
