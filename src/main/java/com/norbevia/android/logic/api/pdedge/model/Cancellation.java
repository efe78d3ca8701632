/*
 * Serializable description of a cancellation policy: a title, free and refundable flags, an info
 * text, additional info and a period text. Every field has a getter and setter and may be null.
 * Instances come from a six-argument constructor, a bitmask variant that nulls chosen arguments,
 * or the all-null default. equals and hashCode compare all six fields by value.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Cancellation implements Serializable {

    private String additionalInfo;
    /**
     * Nullable, and independent of refundable. Nothing in this class ties the two flags together,
     * so any combination, including both null, can be stored.
     */
    private Boolean free;
    private String info;
    private String period;
    private Boolean refundable;
    private String title;

    public Cancellation(String title, Boolean free, Boolean refundable, String info, String additionalInfo, String period) {
        this.title = title;
        this.free = free;
        this.refundable = refundable;
        this.info = info;
        this.additionalInfo = additionalInfo;
        this.period = period;
    }

    // Default-arguments constructor: each set bit of defaultsMask replaces the matching argument with null
    public Cancellation(String title, Boolean free, Boolean refundable, String info, String additionalInfo, String period, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 title, 2 free, 4 refundable, 8 info, 16 additionalInfo, 32
        // period. For example, mask 6 nulls both flags and keeps the four texts, and mask 63 nulls
        // everything.
        this((defaultsMask & 1) != 0 ? (String)null : title, (defaultsMask & 2) != 0 ? (Boolean)null : free, (defaultsMask & 4) != 0 ? (Boolean)null : refundable, (defaultsMask & 8) != 0 ? (String)null : info, (defaultsMask & 16) != 0 ? (String)null : additionalInfo, (defaultsMask & 32) != 0 ? (String)null : period);
    }

    /**
     * Sets null default value for all properties
     */
    public Cancellation() {
        // 63 sets all six bits, giving an all-null instance.
        this(null, null, null, null, null, null, 63, null);
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final Boolean getFree() {
        return this.free;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final Boolean getRefundable() {
        return this.refundable;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public final void setFree(Boolean free) {
        this.free = free;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }

    public final void setRefundable(Boolean refundable) {
        this.refundable = refundable;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        return "Cancellation(title=" + this.title + ", free=" + this.free + ", refundable=" + this.refundable + ", info=" + this.info + ", additionalInfo=" + this.additionalInfo + ", period=" + this.period + ")";
    }

    /**
     * The locals text and flag are reused for the Strings and Booleans in turn, folding title,
     * free, refundable, info, additionalInfo and period with a multiplier of 31. Boolean.TRUE
     * hashes to 1231. With only free set to true, the trace is 0, then (0+1231)*31 = 38161, then
     * 1182991, then 36672721, then 1136854351, which is returned as is. Larger values wrap around
     * under int overflow, which is harmless for hashing.
     */
    public int hashCode() {
        String text = this.title;
        int hash = (text != null ? text.hashCode() : 0) * 31;
        Boolean flag = this.free;
        int partial = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.refundable;
        hash = (partial + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.info;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.additionalInfo;
        hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.period;
        return hash + (text != null ? text.hashCode() : 0);
    }

    /**
     * Same instance returns true. Otherwise other must be a Cancellation whose six fields all
     * match through Intrinsics.areEqual, with null matching null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Cancellation) {
                Cancellation that = (Cancellation)other;
                if (Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.free, that.free) && Intrinsics.areEqual(this.refundable, that.refundable) && Intrinsics.areEqual(this.info, that.info) && Intrinsics.areEqual(this.additionalInfo, that.additionalInfo) && Intrinsics.areEqual(this.period, that.period)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
