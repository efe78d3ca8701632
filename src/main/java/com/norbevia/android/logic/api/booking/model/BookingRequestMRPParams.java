/*
 * Carries the data for a booking request built on a mixed rate plan: the plan, a client token,
 * pricing information, travel details and a business-model string, plus a fixed type tag. The
 * three constructors all end in the five-argument one, which sets type to
 * BOOKING_REQUEST_MRP_PARAMS, so every instance reports that variant through getType even when its
 * other fields are null. The five data fields stay mutable through setters, and equals, hashCode
 * and toString are built from exactly those five, leaving type out. Serializing a whole instance
 * also requires the referenced plan and travel details to be serializable.
 */
package com.norbevia.android.logic.api.booking.model;

import com.norbevia.common.model.details.TravelDetails;
import com.norbevia.android.logic.api.pdedge.model.BookingParamsMixedRatePlan;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookingRequestMRPParams extends BookingRequest implements Serializable {

    private BookingParamsMixedRatePlan bookingParamsMixedRatePlan;
    private String clientToken;
    private String pricingInformation;
    private TravelDetails travelDetails;
    /**
     * Only the constructor assigns this, and every instance of the class holds the same value, so
     * leaving it out of equals and hashCode changes no result.
     */
    private final BookingRequestParamsType type;
    private String etpBusinessModel;

    public BookingRequestMRPParams(BookingParamsMixedRatePlan bookingParamsMixedRatePlan, String clientToken, String pricingInformation, TravelDetails travelDetails, String etpBusinessModel) {
        this.bookingParamsMixedRatePlan = bookingParamsMixedRatePlan;
        this.clientToken = clientToken;
        this.pricingInformation = pricingInformation;
        this.travelDetails = travelDetails;
        this.etpBusinessModel = etpBusinessModel;
        this.type = BookingRequestParamsType.BOOKING_REQUEST_MRP_PARAMS;
    }

    // Each bit set in defaultsMask replaces the matching argument with null.
    public BookingRequestMRPParams(BookingParamsMixedRatePlan bookingParamsMixedRatePlan, String clientToken, String pricingInformation, TravelDetails travelDetails, String etpBusinessModel, int defaultsMask, DefaultConstructorMarker marker) {
        // The marker argument is never read. Example: defaultsMask 0x05 sets bits 1 and 4, so
        // bookingParamsMixedRatePlan and pricingInformation become null while clientToken,
        // travelDetails and etpBusinessModel pass through unchanged.
        this((defaultsMask & 1) != 0 ? null : bookingParamsMixedRatePlan, (defaultsMask & 2) != 0 ? null : clientToken, (defaultsMask & 4) != 0 ? null : pricingInformation,
                (defaultsMask & 8) != 0 ? null : travelDetails, (defaultsMask & 0x10) != 0 ? null : etpBusinessModel);
    }

    public BookingRequestMRPParams() {
        // Delegating keeps type assigned, so even an all-null instance returns
        // BOOKING_REQUEST_MRP_PARAMS.
        this(null, null, null, null, null);
    }

    public BookingParamsMixedRatePlan getBookingParamsMixedRatePlan() {
        return bookingParamsMixedRatePlan;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getEtpBusinessModel() {
        return etpBusinessModel;
    }

    public String getPricingInformation() {
        return pricingInformation;
    }

    public TravelDetails getTravelDetails() {
        return travelDetails;
    }

    public BookingRequestParamsType getType() {
        return type;
    }

    /**
     * Every setter changes a field that equals and hashCode read, so mutating an instance while it
     * is a key in a hash-based map or set leaves it filed under its old hash.
     */
    public void setBookingParamsMixedRatePlan(BookingParamsMixedRatePlan bookingParamsMixedRatePlan) {
        this.bookingParamsMixedRatePlan = bookingParamsMixedRatePlan;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setEtpBusinessModel(String etpBusinessModel) {
        this.etpBusinessModel = etpBusinessModel;
    }

    public void setPricingInformation(String pricingInformation) {
        this.pricingInformation = pricingInformation;
    }

    public void setTravelDetails(TravelDetails travelDetails) {
        this.travelDetails = travelDetails;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails this test, and because the class is final only another
        // BookingRequestMRPParams can pass it.
        if (!(other instanceof BookingRequestMRPParams)) {
            return false;
        }
        BookingRequestMRPParams bookingRequestMRPParams = (BookingRequestMRPParams) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
        // value, so null fields compare without throwing; the checks stop at the first differing
        // field.
        if (!Intrinsics.areEqual(this.bookingParamsMixedRatePlan, bookingRequestMRPParams.bookingParamsMixedRatePlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientToken, bookingRequestMRPParams.clientToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pricingInformation, bookingRequestMRPParams.pricingInformation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.travelDetails, bookingRequestMRPParams.travelDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.etpBusinessModel, bookingRequestMRPParams.etpBusinessModel);
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes in equals order with multiplier 31, null counting as 0:
        // (((h1*31+h2)*31+h3)*31+h4)*31+h5, wrapping on int overflow. Example: with only
        // etpBusinessModel set the result is that string's hash, and with all fields null it is 0.
        int planHash;
        BookingParamsMixedRatePlan bookingParamsMixedRatePlan = this.bookingParamsMixedRatePlan;
        int clientTokenHash;
        if (bookingParamsMixedRatePlan == null) {
            planHash = 0;
        } else {
            planHash = bookingParamsMixedRatePlan.hashCode();
        }
        int hashAfterPlan = planHash * 31;
        String clientToken = this.clientToken;
        if (clientToken == null) {
            clientTokenHash = 0;
        } else {
            clientTokenHash = clientToken.hashCode();
        }
        int hashAfterClientToken = (hashAfterPlan + clientTokenHash) * 31;
        String pricingInformation = this.pricingInformation;
        int hashAfterPricing = (hashAfterClientToken + (pricingInformation == null ? 0 : pricingInformation.hashCode())) * 31;
        TravelDetails travelDetails = this.travelDetails;
        int hashAfterTravelDetails = (hashAfterPricing + (travelDetails == null ? 0 : travelDetails.hashCode())) * 31;
        String etpBusinessModel = this.etpBusinessModel;
        return hashAfterTravelDetails + (etpBusinessModel != null ? etpBusinessModel.hashCode() : 0);
    }

    public String toString() {
        return "BookingRequestMRPParams(bookingParamsMixedRatePlan=" + this.bookingParamsMixedRatePlan + ", clientToken=" + this.clientToken + ", pricingInformation=" + this.pricingInformation + ", travelDetails=" + this.travelDetails + ", etpBusinessModel=" + this.etpBusinessModel + ')';
    }

}
