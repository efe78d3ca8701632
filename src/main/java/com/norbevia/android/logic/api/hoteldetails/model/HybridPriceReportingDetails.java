/*
 * Holds a reporting price together with two values named prop75 and prop71, all nullable strings
 * that can be set at construction and changed later through setters. Equality and hashing cover
 * all three values with null-safe comparison.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HybridPriceReportingDetails implements Serializable {

    private String reportingPrice;
    private String prop75;
    private String prop71;

    public HybridPriceReportingDetails(String reportingPrice, String prop75, String prop71) {
        super();
        this.reportingPrice = reportingPrice;
        this.prop75 = prop75;
        this.prop71 = prop71;
    }

    public final String getProp71() {
        return this.prop71;
    }

    public final String getProp75() {
        return this.prop75;
    }

    public final String getReportingPrice() {
        return this.reportingPrice;
    }

    public final void setProp71(String value) {
        this.prop71 = value;
    }

    public final void setProp75(String value) {
        this.prop75 = value;
    }

    public final void setReportingPrice(String value) {
        this.reportingPrice = value;
    }

    /**
     * Bits 1, 2 and 4 of mask each swap one argument for null, in parameter order. The no-argument
     * constructor passes 7, which sets all three bits, so every field starts null.
     */
    public HybridPriceReportingDetails(String reportingPrice, String prop75, String prop71, int mask, DefaultConstructorMarker marker) {

        this(((mask & 1) != 0) ? null : reportingPrice, ((mask & 2) != 0) ? null : prop75, ((mask & 4) != 0) ? null : prop71);
    }

    public HybridPriceReportingDetails() {
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is enough here because the class is final and can have no subclasses.
        if (!(o instanceof HybridPriceReportingDetails)) {
            return false;
        }

        HybridPriceReportingDetails hybridPriceReportingDetails = (HybridPriceReportingDetails) o;

        if (!Intrinsics.areEqual(this.reportingPrice, hybridPriceReportingDetails.reportingPrice)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.prop75, hybridPriceReportingDetails.prop75)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.prop71, hybridPriceReportingDetails.prop71)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each null contributes 0, so an all-null instance hashes to 0. All three fields are
        // mutable, so changing one after the object is used as a hash key moves it to a different
        // hash.
        int result = (this.reportingPrice == null) ? 0 : this.reportingPrice.hashCode();
        result = 31 * result + ((this.prop75 == null) ? 0 : this.prop75.hashCode());
        result = 31 * result + ((this.prop71 == null) ? 0 : this.prop71.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HybridPriceReportingDetails(reportingPrice=" + this.reportingPrice + ", prop75=" + this.prop75 + ", prop71=" + this.prop71 + ')';
    }
}
