/*
 * Pairs a header string with a list of ValueAddedPromotion entries as a serializable value; both
 * fields have public getters and setters. Equality and hashing delegate to the list's own equals
 * and hashCode. Under the List contract, two benefits therefore match only when their lists hold
 * equal promotions in the same order, which in turn rests on ValueAddedPromotion's field-by-field
 * equality.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VipBenefits implements Serializable {
    private String header;
    /**
     * The list is stored as passed in, so later changes by the caller show through the getter and
     * alter equality and hash.
     */
    private List<ValueAddedPromotion> valueAddedPromotions;

    public final String getHeader() {
        return header;
    }

    public final List<ValueAddedPromotion> getValueAddedPromotions() {
        return valueAddedPromotions;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setValueAddedPromotions(List<ValueAddedPromotion> valueAddedPromotions) {
        this.valueAddedPromotions = valueAddedPromotions;
    }

    public VipBenefits(String header, List<ValueAddedPromotion> valueAddedPromotions) {
        this.header = header;
        this.valueAddedPromotions = valueAddedPromotions;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public VipBenefits(String header, List valueAddedPromotions, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : header, (mask & 2) != 0 ? null : valueAddedPromotions);
    }

    public VipBenefits() {
        // Mask 3 nulls both fields, so getValueAddedPromotions returns null rather than an empty
        // list until it is set.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VipBenefits)) {
            return false;
        }
        VipBenefits benefits = (VipBenefits) o;
        if (!Intrinsics.areEqual(header, benefits.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(valueAddedPromotions, benefits.valueAddedPromotions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String header = this.header;
        // Uses the same multiply-by-31 scheme as the other models; a null list contributes 0.
        int i = (header == null ? 0 : header.hashCode()) * 31;
        List<ValueAddedPromotion> valueAddedPromotions = this.valueAddedPromotions;
        return i + (valueAddedPromotions != null ? valueAddedPromotions.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VipBenefits(header=" + header + ", valueAddedPromotions=" + valueAddedPromotions + ")";
    }
}
