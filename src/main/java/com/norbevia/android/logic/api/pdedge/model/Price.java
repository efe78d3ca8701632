/*
 * Holds a price as display strings (current, old, info, summary, per-stay totals, fee text and
 * room count) plus a numeric unformattedCurrent, optional Boolean flags and two breakdown objects.
 * No field is null-checked, so every reference field may be null, and unformattedCurrent defaults
 * to 0.0. fromPrice, mandatoryFee, taxInclusiveFormatting and nightlyPriceBreakdown have no
 * accessors, so they are fixed at construction and read only by equals, hashCode and toString. The
 * field declarations follow a different order from the constructor, but equals, hashCode and
 * toString all use the constructor's order, and that order fixes the hash value.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Price implements Serializable {
    private String current;
    private String fullyBundledPricePerStay;
    private String info;
    private String old;
    private PriceBreakdown priceBreakdown;
    private String resortFeeExclusionText;
    private String roomCount;
    private String summary;
    private String totalPricePerStay;
    /**
     * Kept as a primitive double, so it is never null; equals and hashCode treat it as a Double,
     * where 0.0 and -0.0 differ and NaN equals NaN.
     */
    private double unformattedCurrent;
    private Boolean fromPrice;
    private Boolean taxInclusiveFormatting;
    private String mandatoryFee;
    private NightlyPriceBreakdown nightlyPriceBreakdown;

    /**
     * Stores all fourteen arguments by reference with no checks, so any of them may be null except
     * the primitive unformattedCurrent.
     */
    public Price(String current, double unformattedCurrent, String old, String info, String summary, Boolean fromPrice, String mandatoryFee, Boolean taxInclusiveFormatting, NightlyPriceBreakdown nightlyPriceBreakdown, PriceBreakdown priceBreakdown, String totalPricePerStay, String fullyBundledPricePerStay, String resortFeeExclusionText, String roomCount) {
        this.current = current;
        this.unformattedCurrent = unformattedCurrent;
        this.old = old;
        this.info = info;
        this.summary = summary;
        this.fromPrice = fromPrice;
        this.mandatoryFee = mandatoryFee;
        this.taxInclusiveFormatting = taxInclusiveFormatting;
        this.nightlyPriceBreakdown = nightlyPriceBreakdown;
        this.priceBreakdown = priceBreakdown;
        this.totalPricePerStay = totalPricePerStay;
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
        this.resortFeeExclusionText = resortFeeExclusionText;
        this.roomCount = roomCount;
    }

    public final String getCurrent() {
        return this.current;
    }

    public final String getFullyBundledPricePerStay() {
        return this.fullyBundledPricePerStay;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getOld() {
        return this.old;
    }

    public final PriceBreakdown getPriceBreakdown() {
        return this.priceBreakdown;
    }

    public final String getResortFeeExclusionText() {
        return this.resortFeeExclusionText;
    }

    public final String getRoomCount() {
        return this.roomCount;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTotalPricePerStay() {
        return this.totalPricePerStay;
    }

    public final double getUnformattedCurrent() {
        return this.unformattedCurrent;
    }

    public final void setCurrent(String current) {
        this.current = current;
    }

    public final void setFullyBundledPricePerStay(String fullyBundledPricePerStay) {
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setOld(String old) {
        this.old = old;
    }

    public final void setPriceBreakdown(PriceBreakdown priceBreakdown) {
        this.priceBreakdown = priceBreakdown;
    }

    public final void setResortFeeExclusionText(String resortFeeExclusionText) {
        this.resortFeeExclusionText = resortFeeExclusionText;
    }

    public final void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTotalPricePerStay(String totalPricePerStay) {
        this.totalPricePerStay = totalPricePerStay;
    }

    public final void setUnformattedCurrent(double unformattedCurrent) {
        this.unformattedCurrent = unformattedCurrent;
    }

    // Bits of i mark the arguments that take their default value.
    public Price(String current, double unformattedCurrent, String old, String info, String summary, Boolean fromPrice, String mandatoryFee, Boolean taxInclusiveFormatting, NightlyPriceBreakdown nightlyPriceBreakdown, PriceBreakdown priceBreakdown, String totalPricePerStay, String fullyBundledPricePerStay, String resortFeeExclusionText, String roomCount, int mask, DefaultConstructorMarker marker) {
        // Bit k, counting from 0, stands for the k-th argument in constructor order, fourteen bits
        // in all. Bit 1 (value 2) resets unformattedCurrent to 0.0 and every other bit resets its
        // argument to null; for example, mask 3 nulls current and zeroes unformattedCurrent but
        // keeps the other twelve.
        this(((mask & 1) != 0 ? null : current), ((mask & 2) == 0 ? unformattedCurrent : 0.0d), ((mask & 4) == 0 ? old : null), ((mask & 8) == 0 ? info : null), ((mask & 16) == 0 ? summary : null), ((mask & 32) == 0 ? fromPrice : null), ((mask & 64) == 0 ? mandatoryFee : null), ((mask & 128) == 0 ? taxInclusiveFormatting : null), ((mask & 256) == 0 ? nightlyPriceBreakdown : null), ((mask & 512) == 0 ? priceBreakdown : null), ((mask & 1024) == 0 ? totalPricePerStay : null), ((mask & 2048) == 0 ? fullyBundledPricePerStay : null), ((mask & 4096) == 0 ? resortFeeExclusionText : null), ((mask & 8192) == 0 ? roomCount : null));
    }

    /**
     * 16383 is 2^14 - 1, which sets all fourteen low bits, so the no-argument constructor produces
     * all nulls and 0.0.
     */
    public Price() {
        this(null, 0.0d, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    }

    /**
     * Checks the fourteen fields in constructor order and stops at the first mismatch.
     * unformattedCurrent is boxed, so Double.equals compares bit patterns, and a Price holding
     * -0.0 is not equal to an otherwise identical one holding 0.0.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Price)) {
            return false;
        }
        Price price = (Price) obj;
        if (!Intrinsics.areEqual(this.current, price.current)) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.unformattedCurrent), Double.valueOf(price.unformattedCurrent))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.old, price.old)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, price.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, price.summary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromPrice, price.fromPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mandatoryFee, price.mandatoryFee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taxInclusiveFormatting, price.taxInclusiveFormatting)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nightlyPriceBreakdown, price.nightlyPriceBreakdown)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceBreakdown, price.priceBreakdown)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalPricePerStay, price.totalPricePerStay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullyBundledPricePerStay, price.fullyBundledPricePerStay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resortFeeExclusionText, price.resortFeeExclusionText)) {
            return false;
        }
        return Intrinsics.areEqual(this.roomCount, price.roomCount);
    }

    /**
     * Folds each field's hash into a running int, multiplying by 31 before adding the next, with
     * null fields counting 0 and overflow wrapping silently. For Price() every term is 0 because
     * Double.hashCode(0.0) is 0, so the result is 0. A Price that differs only by holding -0.0
     * hashes to -2147483648, since that term stays -2^31 through every multiply by the odd 31.
     */
    public int hashCode() {
        // i stays 0 unless roomCount is non-null; i2 is reused as scratch for each earlier
        // nullable field.
        int i = 0;
        int i2;
        String current = this.current;
        if (current == null) {
            i2 = 0;
        } else {
            i2 = current.hashCode();
        }
        int hashCode = ((i2 * 31) + Double.hashCode(this.unformattedCurrent)) * 31;
        String old = this.old;
        if (old == null) {
            i2 = 0;
        } else {
            i2 = old.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String info = this.info;
        if (info == null) {
            i2 = 0;
        } else {
            i2 = info.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String summary = this.summary;
        if (summary == null) {
            i2 = 0;
        } else {
            i2 = summary.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        Boolean fromPrice = this.fromPrice;
        if (fromPrice == null) {
            i2 = 0;
        } else {
            i2 = fromPrice.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String mandatoryFee = this.mandatoryFee;
        if (mandatoryFee == null) {
            i2 = 0;
        } else {
            i2 = mandatoryFee.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        Boolean taxInclusiveFormatting = this.taxInclusiveFormatting;
        if (taxInclusiveFormatting == null) {
            i2 = 0;
        } else {
            i2 = taxInclusiveFormatting.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        NightlyPriceBreakdown nightlyPriceBreakdown = this.nightlyPriceBreakdown;
        if (nightlyPriceBreakdown == null) {
            i2 = 0;
        } else {
            i2 = nightlyPriceBreakdown.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        PriceBreakdown priceBreakdown = this.priceBreakdown;
        if (priceBreakdown == null) {
            i2 = 0;
        } else {
            i2 = priceBreakdown.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String totalPricePerStay = this.totalPricePerStay;
        if (totalPricePerStay == null) {
            i2 = 0;
        } else {
            i2 = totalPricePerStay.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String fullyBundledPricePerStay = this.fullyBundledPricePerStay;
        if (fullyBundledPricePerStay == null) {
            i2 = 0;
        } else {
            i2 = fullyBundledPricePerStay.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String resortFeeExclusionText = this.resortFeeExclusionText;
        if (resortFeeExclusionText == null) {
            i2 = 0;
        } else {
            i2 = resortFeeExclusionText.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String roomCount = this.roomCount;
        if (roomCount != null) {
            i = roomCount.hashCode();
        }
        return hashCode + i;
    }

    /**
     * String concatenation prints unformattedCurrent in Double's text form, so the default shows
     * as "0.0", and null reference fields print as "null".
     */
    public String toString() {
        return "Price(current=" + this.current + ", unformattedCurrent=" + this.unformattedCurrent + ", old=" + this.old + ", info=" + this.info + ", summary=" + this.summary + ", fromPrice=" + this.fromPrice + ", mandatoryFee=" + this.mandatoryFee + ", taxInclusiveFormatting=" + this.taxInclusiveFormatting + ", nightlyPriceBreakdown=" + this.nightlyPriceBreakdown + ", priceBreakdown=" + this.priceBreakdown + ", totalPricePerStay=" + this.totalPricePerStay + ", fullyBundledPricePerStay=" + this.fullyBundledPricePerStay + ", resortFeeExclusionText=" + this.resortFeeExclusionText + ", roomCount=" + this.roomCount + ')';
    }
}
