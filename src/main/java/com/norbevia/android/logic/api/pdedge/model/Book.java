/*
 * Holds four nullable parts of a booking action: a caption, flat booking parameters,
 * mixed-rate-plan parameters and a payment preference. It is Serializable, so it can be written
 * whole along with those parts. An instance can be built with all four values, with a bitmask that
 * nulls chosen ones, or with none. The caption has no accessor, so it is fixed at construction and
 * read only by toString, hashCode and equals. Equality and hashing cover all four fields, and a
 * part's own equals decides whether two Books match.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Book implements Serializable {
    private String caption;
    private BookingParams bookingParams;
    private BookingParamsMixedRatePlan bookingParamsMixedRatePlan;
    private PaymentPreference paymentPreference;

    public Book(String caption, BookingParams bookingParams, BookingParamsMixedRatePlan bookingParamsMixedRatePlan, PaymentPreference paymentPreference) {
        this.caption = caption;
        this.bookingParams = bookingParams;
        this.bookingParamsMixedRatePlan = bookingParamsMixedRatePlan;
        this.paymentPreference = paymentPreference;
    }

    public final BookingParams getBookingParams() {
        return this.bookingParams;
    }

    public final BookingParamsMixedRatePlan getBookingParamsMixedRatePlan() {
        return this.bookingParamsMixedRatePlan;
    }

    public final PaymentPreference getPaymentPreference() {
        return this.paymentPreference;
    }

    public final void setBookingParams(BookingParams bookingParams) {
        this.bookingParams = bookingParams;
    }

    public final void setBookingParamsMixedRatePlan(BookingParamsMixedRatePlan bookingParamsMixedRatePlan) {
        this.bookingParamsMixedRatePlan = bookingParamsMixedRatePlan;
    }

    public final void setPaymentPreference(PaymentPreference paymentPreference) {
        this.paymentPreference = paymentPreference;
    }

    // Default-arguments constructor: each set bit of defaultsMask replaces the matching argument with null
    public Book(String caption, BookingParams bookingParams, BookingParamsMixedRatePlan bookingParamsMixedRatePlan, PaymentPreference paymentPreference, int defaultsMask, DefaultConstructorMarker marker) {
        // The mask is tested bit by bit before delegating, so the four-argument constructor sees
        // the substituted values. For example, mask 5 (bits 1 and 4) nulls caption and
        // bookingParamsMixedRatePlan and keeps the other two. Mask 15 nulls all four. The marker
        // argument is never read and only keeps this signature apart from the plain constructor.
        this((defaultsMask & 1) != 0 ? (String)null : caption, (defaultsMask & 2) != 0 ? (BookingParams)null : bookingParams, (defaultsMask & 4) != 0 ? (BookingParamsMixedRatePlan)null : bookingParamsMixedRatePlan, (defaultsMask & 8) != 0 ? (PaymentPreference)null : paymentPreference);
    }

    public Book() {
        // Mask 15 sets all four low bits, so the result is an all-null Book whatever is passed.
        this((String)null, (BookingParams)null, (BookingParamsMixedRatePlan)null, (PaymentPreference)null, 15, (DefaultConstructorMarker)null);
    }

    public String toString() {
        return "Book(caption=" + this.caption + ", bookingParams=" + this.bookingParams + ", bookingParamsMixedRatePlan=" + this.bookingParamsMixedRatePlan + ", paymentPreference=" + this.paymentPreference + ")";
    }

    public int hashCode() {
        String caption = this.caption;
        // The fields fold in a fixed order (caption, bookingParams, mixed rate plan,
        // paymentPreference), and the running value is multiplied by 31 before each next field is
        // added. A null field adds 0, so an all-null Book hashes to 0. If only paymentPreference
        // is set, with hash h, the result is h.
        int hash = (caption != null ? caption.hashCode() : 0) * 31;
        BookingParams bookingParams = this.bookingParams;
        int partial = (hash + (bookingParams != null ? bookingParams.hashCode() : 0)) * 31;
        BookingParamsMixedRatePlan bookingParamsMixedRatePlan = this.bookingParamsMixedRatePlan;
        hash = (partial + (bookingParamsMixedRatePlan != null ? bookingParamsMixedRatePlan.hashCode() : 0)) * 31;
        PaymentPreference paymentPreference = this.paymentPreference;
        return hash + (paymentPreference != null ? paymentPreference.hashCode() : 0);
    }

    /**
     * Same instance returns true at once. Otherwise other must be a Book, which rules out null,
     * and all four fields must match through Intrinsics.areEqual, where two nulls count as equal.
     * A field added here must also be added to hashCode to keep the two consistent.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Book) {
                Book that = (Book)other;
                if (Intrinsics.areEqual(this.caption, that.caption) && Intrinsics.areEqual(this.bookingParams, that.bookingParams) && Intrinsics.areEqual(this.bookingParamsMixedRatePlan, that.bookingParamsMixedRatePlan) && Intrinsics.areEqual(this.paymentPreference, that.paymentPreference)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
