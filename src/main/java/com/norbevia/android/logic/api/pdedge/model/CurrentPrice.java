/*
 * Carries one price in two forms, formatted text and a plain Double, and either may be null. The
 * setters change one form only, so nothing keeps the two in step: updating plain leaves formatted
 * showing the old value. Equality and hashing use both fields.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentPrice {
    private String formatted;
    private Double plain;

    public CurrentPrice(String formatted, Double plain) {
        this.formatted = formatted;
        this.plain = plain;
    }

    // Default-arguments constructor: each set bit of defaultsMask replaces the matching argument with null
    public CurrentPrice(String formatted, Double plain, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 nulls formatted and bit 2 nulls plain. Mask 3, used by the no-argument
        // constructor, nulls both.
        this((defaultsMask & 1) != 0 ? (String)null : formatted, (defaultsMask & 2) != 0 ? (Double)null : plain);
    }

    /**
     * Sets null default value for both properties
     */
    public CurrentPrice() {
        this((String)null, (Double)null, 3, (DefaultConstructorMarker)null);
    }

    public final String getFormatted() {
        return this.formatted;
    }

    public final Double getPlain() {
        return this.plain;
    }

    public final void setFormatted(String formatted) {
        this.formatted = formatted;
    }

    public final void setPlain(Double plain) {
        this.plain = plain;
    }

    public String toString() {
        return "CurrentPrice(formatted=" + this.formatted + ", plain=" + this.plain + ")";
    }

    /**
     * formatted's hash is multiplied by 31 and plain's hash is added, with nulls counting as 0.
     * With formatted null, the result is just plain's Double hash.
     */
    public int hashCode() {
        String formatted = this.formatted;
        int hash = (formatted != null ? formatted.hashCode() : 0) * 31;
        Double plain = this.plain;
        return hash + (plain != null ? plain.hashCode() : 0);
    }

    /**
     * Both fields must match through Intrinsics.areEqual. For plain this uses Double.equals, so
     * 0.0 and -0.0 differ while NaN equals NaN.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CurrentPrice) {
                CurrentPrice that = (CurrentPrice)other;
                if (Intrinsics.areEqual(this.formatted, that.formatted) && Intrinsics.areEqual(this.plain, that.plain)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
