/*
 * Carries the data for the BOOKING_REQUEST_PARAMS variant of a booking request: booking
 * parameters, a client token, pricing information, a nullable integer tspid, room info and a
 * business-model string, plus a fixed type tag. The three constructors all end in the six-argument
 * one, which sets type for getType. The six data fields are mutable, and equals, hashCode and
 * toString are built from them alone. Unlike the mixed-rate-plan variant, it does not implement
 * Serializable.
 */
package com.norbevia.android.logic.api.booking.model;

import com.norbevia.android.logic.api.pdedge.model.BookingParams;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookingRequestParams extends BookingRequest {

    private BookingParams bookingParams;
    private String clientToken;
    private String pricingInformation;
    private Integer tspid;
    private String roomInfo;
    private String etpBusinessModel;
    /**
     * Never read by equals or hashCode; it cannot differ between instances since only the
     * constructor assigns it.
     */
    private final BookingRequestParamsType type;

    public BookingRequestParams(BookingParams bookingParams, String clientToken, String pricingInformation, Integer tspid, String roomInfo, String etpBusinessModel) {
        this.bookingParams = bookingParams;
        this.clientToken = clientToken;
        this.pricingInformation = pricingInformation;
        this.tspid = tspid;
        this.roomInfo = roomInfo;
        this.etpBusinessModel = etpBusinessModel;
        this.type = BookingRequestParamsType.BOOKING_REQUEST_PARAMS;
    }

    // Each bit set in defaultsMask replaces the matching argument with null.
    public BookingRequestParams(BookingParams bookingParams, String clientToken, String pricingInformation, Integer tspid, String roomInfo, String etpBusinessModel, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Example: defaultsMask 0x28 sets bits 0x08 and 0x20, so tspid and etpBusinessModel become
        // null and the other four arguments pass through; the marker is not read.
        this((defaultsMask & 1) != 0 ? null : bookingParams, (defaultsMask & 2) != 0 ? null : clientToken, (defaultsMask & 4) != 0 ? null : pricingInformation,
                (defaultsMask & 8) != 0 ? null : tspid, (defaultsMask & 0x10) != 0 ? null : roomInfo, (defaultsMask & 0x20) != 0 ? null : etpBusinessModel);
    }

    public BookingRequestParams() {
        // Delegation keeps type assigned even when every data field is null.
        this(null, null, null, null, null, null);
    }

    public BookingParams getBookingParams() {
        return bookingParams;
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

    public String getRoomInfo() {
        return roomInfo;
    }

    /**
     * Boxed and may be null; unboxing the result into an int when no tspid was set throws
     * NullPointerException.
     */
    public Integer getTspid() {
        return tspid;
    }

    public BookingRequestParamsType getType() {
        return type;
    }


    /**
     * Setters change fields that equals and hashCode read, so an instance mutated while stored in
     * a hash-based collection stays under its old hash.
     */
    public void setBookingParams(BookingParams bookingParams) {
        this.bookingParams = bookingParams;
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

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTspid(Integer tspid) {
        this.tspid = tspid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingRequestParams)) {
            return false;
        }
        BookingRequestParams bookingRequestParams = (BookingRequestParams) other;
        if (!Intrinsics.areEqual(this.bookingParams, bookingRequestParams.bookingParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientToken, bookingRequestParams.clientToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pricingInformation, bookingRequestParams.pricingInformation)) {
            return false;
        }
        // areEqual compares the Integer values through equals rather than by reference, so two
        // separately boxed equal ids match.
        if (!Intrinsics.areEqual(this.tspid, bookingRequestParams.tspid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomInfo, bookingRequestParams.roomInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.etpBusinessModel, bookingRequestParams.etpBusinessModel);
    }

    /**
     * Same 31-multiplier fold over the six fields in equals order, with null counting as 0.
     * Example: with only tspid = 1 set, the running value is 1*31 = 31 after tspid, then 31*31 =
     * 961 after roomInfo, plus 0 for etpBusinessModel, returning 961.
     */
    public int hashCode() {
        int paramsHash;
        BookingParams bookingParams = this.bookingParams;
        // Starts at 0 so a null etpBusinessModel adds nothing to the final sum.
        int etpHash = 0;
        if (bookingParams == null) {
            paramsHash = 0;
        } else {
            paramsHash = bookingParams.hashCode();
        }
        int hashAfterParams = paramsHash * 31;
        String clientToken = this.clientToken;
        int hashAfterClientToken = (hashAfterParams + (clientToken == null ? 0 : clientToken.hashCode())) * 31;
        String pricingInformation = this.pricingInformation;
        int hashAfterPricing = (hashAfterClientToken + (pricingInformation == null ? 0 : pricingInformation.hashCode())) * 31;
        Integer tspid = this.tspid;
        int hashAfterTspid = (hashAfterPricing + (tspid == null ? 0 : tspid.hashCode())) * 31;
        String roomInfo = this.roomInfo;
        int hashAfterRoomInfo = (hashAfterTspid + (roomInfo == null ? 0 : roomInfo.hashCode())) * 31;
        String etpBusinessModel = this.etpBusinessModel;
        if (etpBusinessModel != null) {
            etpHash = etpBusinessModel.hashCode();
        }
        return hashAfterRoomInfo + etpHash;
    }

    public String toString() {
        // Prints the six data fields in constructor order, without type.
        return "BookingRequestParams(bookingParams=" + this.bookingParams + ", clientToken=" + this.clientToken + ", pricingInformation=" + this.pricingInformation + ", tspid=" + this.tspid + ", roomInfo=" + this.roomInfo + ", etpBusinessModel=" + this.etpBusinessModel + ')';
    }

}
