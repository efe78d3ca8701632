/*
 * Holds supplier-collected charge text read from JSON: a title and a free-text fees string, either
 * of which may be null. Instances cannot change once built, and they compare, hash and print by
 * both fields.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SupplierCollectedCharges implements Serializable {
    private final String title;
    /**
     * The fees are kept as one unparsed string, and no structure is read out of them here.
     */
    private final String unstructuredMandatoryHotelImposedFees;

    @JsonCreator
    public SupplierCollectedCharges(@JsonProperty("title") String title, @JsonProperty("unstructuredMandatoryHotelImposedFees") String unstructuredMandatoryHotelImposedFees) {
        this.title = title;
        this.unstructuredMandatoryHotelImposedFees = unstructuredMandatoryHotelImposedFees;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUnstructuredMandatoryHotelImposedFees() {
        return this.unstructuredMandatoryHotelImposedFees;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SupplierCollectedCharges)) return false;
        SupplierCollectedCharges supplierCollectedCharges = (SupplierCollectedCharges) o;
        // Both fields must match, and a null value equals only another null.
        if (!Intrinsics.areEqual(this.title, supplierCollectedCharges.title)) return false;
        if (!Intrinsics.areEqual(this.unstructuredMandatoryHotelImposedFees, supplierCollectedCharges.unstructuredMandatoryHotelImposedFees)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a null title with fees "x" gives 0 * 31 + 120, which is 120, because
        // "x".hashCode() is 120.
        int result = (this.title == null ? 0 : this.title.hashCode()) * 31;
        result += (this.unstructuredMandatoryHotelImposedFees == null ? 0 : this.unstructuredMandatoryHotelImposedFees.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SupplierCollectedCharges(" +
                "title=" + this.title + ", " +
                "unstructuredMandatoryHotelImposedFees=" + this.unstructuredMandatoryHotelImposedFees + ")";
    }
}
