/*
 * Value holder of a result string, a Data payload and a response type, with every field mutable
 * through setters. It uses Kotlin runtime helpers for default arguments and null-safe equality.
 */
package com.norbevia.android.logic.api.search.model;

import com.norbevia.android.logic.api.search.service.model.Data;
import com.norbevia.android.logic.api.search.service.model.ListingResponseType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListingResponse {
    private String result;
    private Data data;
    private ListingResponseType type;

    public ListingResponse(
            String result,
            Data data,
            ListingResponseType type
    ) {
        this.result = result;
        this.data = data;
        this.type = type;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final ListingResponseType getType() {
        return this.type;
    }

    public final void setType(ListingResponseType type) {
        this.type = type;
    }

    // Each set bit of the mask replaces the matching argument with its default, null
    public ListingResponse(String result, Data data, ListingResponseType type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result, (mask & 2) != 0 ? null : data, (mask & 4) != 0 ? null : type);
    }

    public ListingResponse() {
        // Mask 7 sets all three bits, so every field starts null.
        this((String) null, (Data) null, (ListingResponseType) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Result and data are compared with Intrinsics.areEqual, which treats two nulls as equal. Type
     * is compared by reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListingResponse)) {
            return false;
        } else {
            ListingResponse response = (ListingResponse) other;
            if (!Intrinsics.areEqual(this.result, response.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, response.data)) {
                return false;
            } else if (this.type != response.type) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        String result = this.result;
        int hash = (result != null ? result.hashCode() : 0) * 31;
        Data data = this.data;
        hash = (hash + (data != null ? data.hashCode() : 0)) * 31;
        ListingResponseType type = this.type;
        return hash + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ListingResponse(result=" + this.result + ", data=" + this.data + ", type=" + this.type + ")";
    }
}
