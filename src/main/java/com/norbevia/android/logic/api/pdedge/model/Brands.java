/*
 * Rating summary made of a numeric scale and rating with formatted text for each, a lowRating
 * flag, badge text and a total count. Fields are set through a seven-argument constructor, a
 * bitmask variant that nulls chosen arguments, or the all-null default. formattedScale,
 * formattedRating and lowRating have no accessors, so they keep their construction values. All
 * seven fields take part in value equality and hashing. Unlike Book, this class is not
 * Serializable.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class Brands {
    private String badgeText;
    private String formattedRating;
    private String formattedScale;
    private Boolean lowRating;
    private Double rating;
    private Double scale;
    private Integer total;

    public Brands(Double scale, String formattedScale, Double rating, String formattedRating, Boolean lowRating, String badgeText, Integer total) {
        this.scale = scale;
        this.formattedScale = formattedScale;
        this.rating = rating;
        this.formattedRating = formattedRating;
        this.lowRating = lowRating;
        this.badgeText = badgeText;
        this.total = total;
    }

    // Default-arguments constructor: each set bit of defaultsMask replaces the matching argument with null
    public Brands(Double scale, String formattedScale, Double rating, String formattedRating, Boolean lowRating, String badgeText, Integer total, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit values follow argument order: 1 scale, 2 formattedScale, 4 rating, 8
        // formattedRating, 16 lowRating, 32 badgeText, 64 total. For example, mask 64 nulls only
        // total, and mask 127 nulls all seven.
        this((defaultsMask & 1) != 0 ? (Double)null : scale, (defaultsMask & 2) != 0 ? (String)null : formattedScale, (defaultsMask & 4) != 0 ? (Double)null : rating, (defaultsMask & 8) != 0 ? (String)null : formattedRating, (defaultsMask & 16) != 0 ? (Boolean)null : lowRating, (defaultsMask & 32) != 0 ? (String)null : badgeText, (defaultsMask & 64) != 0 ? (Integer)null : total);
    }

    /**
     * Sets null default value for all properties
     */
    public Brands() {
        // 127 is 1+2+4+8+16+32+64, so every bit is set and every field ends up null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final String getBadgeText() {
        return this.badgeText;
    }

    public final Double getRating() {
        return this.rating;
    }

    public final Double getScale() {
        return this.scale;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public final void setRating(Double rating) {
        this.rating = rating;
    }

    public final void setScale(Double scale) {
        this.scale = scale;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public String toString() {
        return "Brands(scale=" + this.scale + ", formattedScale=" + this.formattedScale + ", rating=" + this.rating + ", formattedRating=" + this.formattedRating + ", lowRating=" + this.lowRating + ", badgeText=" + this.badgeText + ", total=" + this.total + ")";
    }

    // The hash folds the seven fields in constructor order, multiplying by 31 between them, with
    // each null adding 0. zero holds total's share and stays 0 when total is null. Double.hashCode
    // works from the bit pattern, so a rating of 0.0 and one of -0.0 hash differently. This
    // matches Double.equals, which also treats them as unequal.
    public int hashCode() {
        int zero = 0;
        int hash = (this.scale != null ? this.scale.hashCode() : 0) * 31;
        String text = this.formattedScale;
        int partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Double rating = this.rating;
        hash = (partial + (rating != null ? rating.hashCode() : 0)) * 31;
        text = this.formattedRating;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Boolean lowRating = this.lowRating;
        hash = (partial + (lowRating != null ? lowRating.hashCode() : 0)) * 31;
        text = this.badgeText;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Integer total = this.total;
        if (total != null) {
            zero = total.hashCode();
        }

        return partial + zero;
    }

    // Compares all seven fields with Intrinsics.areEqual, so nulls match nulls. Doubles compare
    // through Double.equals, so NaN equals NaN and 0.0 does not equal -0.0.
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Brands) {
                Brands that = (Brands)other;
                if (Intrinsics.areEqual(this.scale, that.scale) && Intrinsics.areEqual(this.formattedScale, that.formattedScale) && Intrinsics.areEqual(this.rating, that.rating) && Intrinsics.areEqual(this.formattedRating, that.formattedRating) && Intrinsics.areEqual(this.lowRating, that.lowRating) && Intrinsics.areEqual(this.badgeText, that.badgeText) && Intrinsics.areEqual(this.total, that.total)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
