/*
 * Pairs an optional Brands object with an optional list of TrustYouReview entries, and bases
 * equality, hashing and text output on both. Both fields can be replaced through setters, and a
 * no-argument instance starts with both null.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuestReviews {

    private Brands brands;

    /**
     * The list reference is stored and returned unchanged, so changes made by the caller to that
     * list are seen here and change hashCode.
     */
    private List<TrustYouReview> trustYouReviews;

    public final Brands getBrands() {
        return this.brands;
    }

    public final List<TrustYouReview> getTrustYouReviews() {
        return this.trustYouReviews;
    }

    public final void setBrands(Brands brands) {
        this.brands = brands;
    }

    public final void setTrustYouReviews(List<TrustYouReview> trustYouReviews) {
        this.trustYouReviews = trustYouReviews;
    }

    public GuestReviews(Brands brands, List<TrustYouReview> trustYouReviews) {
        this.brands = brands;
        this.trustYouReviews = trustYouReviews;
    }

    /**
     * Mask bit 1 nulls brands and bit 2 nulls trustYouReviews; the default constructor passes 3,
     * so both start null.
     */
    public GuestReviews(Brands brands, List trustYouReviews, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : brands, (mask & 2) != 0 ? null : trustYouReviews);
    }

    public GuestReviews() {
        this(null, null, 3, null);
    }

    /**
     * Lists compare element by element in order, so the same reviews in a different order make two
     * GuestReviews unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuestReviews)) {
            return false;
        }
        GuestReviews guestReviews = (GuestReviews) obj;
        if (!Intrinsics.areEqual(this.brands, guestReviews.brands)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trustYouReviews, guestReviews.trustYouReviews)) {
            return false;
        }
        return true;
    }

    /**
     * The result is brandsHash·31 + listHash, with 0 for either null. For example, null brands and
     * an empty list give 1, since an empty List hashes to 1.
     */
    public int hashCode() {
        Brands brands = this.brands;
        int hashCode = (brands == null ? 0 : brands.hashCode()) * 31;
        List<TrustYouReview> trustYouReviews = this.trustYouReviews;
        return hashCode + (trustYouReviews != null ? trustYouReviews.hashCode() : 0);
    }

    /**
     * The list prints through its own toString, and a null field prints as "null".
     */
    public String toString() {
        return "GuestReviews(brands=" + this.brands + ", trustYouReviews=" + this.trustYouReviews + ")";
    }
}
