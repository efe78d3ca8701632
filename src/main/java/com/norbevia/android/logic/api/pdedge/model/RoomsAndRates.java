/*
 * Holds the list of rooms together with deposit texts, several URLs, a pay-later text, a flag for
 * whether a rate plan with offers exists, and a price column heading. rooms is the only field
 * guarded against null, by the constructor and setRooms, and the mask constructor puts an empty
 * list in its place when it is flagged. Only rooms and the two deposit texts have setters, so
 * bookingUrl, priceCheckUrl, priceRefreshUrl, bookNowPayLater, ratePlanWithOffersExists and
 * priceColumnHeading are fixed at construction. equals, hashCode and toString cover all nine
 * fields in declaration order.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializing an instance walks rooms and every Room and RatePlan under it, so all of them must be
 * serializable.
 */
public final class RoomsAndRates implements Serializable {

    private List<Room> rooms;

    private String refundableDepositMessage;
    private String refundableDepositTooltip;
    private String bookingUrl;
    private String priceCheckUrl;
    private String priceRefreshUrl;
    private String bookNowPayLater;
    /**
     * A boxed Boolean, so it can be true, false or null, and equals and hashCode treat null as
     * distinct from false.
     */
    private Boolean ratePlanWithOffersExists;
    private String priceColumnHeading;

    public RoomsAndRates(List<Room> rooms, String refundableDepositMessage,
                         String refundableDepositTooltip, String bookingUrl, String priceCheckUrl, String priceRefreshUrl, String bookNowPayLater, Boolean ratePlanWithOffersExists, String priceColumnHeading) {
        // A null list throws here, but an empty list is accepted.
        Intrinsics.checkNotNullParameter(rooms, "rooms");
        this.rooms = rooms;
        this.refundableDepositMessage = refundableDepositMessage;
        this.refundableDepositTooltip = refundableDepositTooltip;
        this.bookingUrl = bookingUrl;
        this.priceCheckUrl = priceCheckUrl;
        this.priceRefreshUrl = priceRefreshUrl;
        this.bookNowPayLater = bookNowPayLater;
        this.ratePlanWithOffersExists = ratePlanWithOffersExists;
        this.priceColumnHeading = priceColumnHeading;
    }

    public final String getRefundableDepositMessage() {
        return refundableDepositMessage;
    }

    public final String getRefundableDepositTooltip() {
        return refundableDepositTooltip;
    }

    /**
     * Returns the stored list itself; when it came from the mask constructor it is the shared
     * read-only empty list, so adding rooms means passing a new list to setRooms.
     */
    public final List<Room> getRooms() {
        return rooms;
    }

    public final void setRefundableDepositMessage(String refundableDepositMessage) {
        this.refundableDepositMessage = refundableDepositMessage;
    }

    public final void setRefundableDepositTooltip(String refundableDepositTooltip) {
        this.refundableDepositTooltip = refundableDepositTooltip;
    }

    public final void setRooms(List<Room> rooms) {
        Intrinsics.checkNotNullParameter(rooms, "<set-?>");
        this.rooms = rooms;
    }

    /**
     * Bit 1 puts kotlin.collections.CollectionsKt.emptyList() in place of rooms. Bits 2 through 256 each give null for the
     * remaining eight arguments, in parameter order. marker is never read.
     */
    public RoomsAndRates(List rooms, String refundableDepositMessage, String refundableDepositTooltip, String bookingUrl, String priceCheckUrl, String priceRefreshUrl, String bookNowPayLater, Boolean ratePlanWithOffersExists, String priceColumnHeading, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? kotlin.collections.CollectionsKt.emptyList() : rooms, (mask & 2) != 0 ? null : refundableDepositMessage, (mask & 4) != 0 ? null : refundableDepositTooltip, (mask & 8) != 0 ? null : bookingUrl, (mask & 16) != 0 ? null : priceCheckUrl, (mask & 32) != 0 ? null : priceRefreshUrl, (mask & 64) != 0 ? null : bookNowPayLater, (mask & 128) != 0 ? null : ratePlanWithOffersExists, (mask & 256) != 0 ? null : priceColumnHeading);
    }

    public RoomsAndRates() {
        // 511 sets all nine bits: rooms becomes the empty list and the eight other fields become
        // null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomsAndRates)) return false;

        RoomsAndRates roomsAndRates = (RoomsAndRates) other;

        // Two nulls compare equal, and rooms is compared element by element through each Room's
        // equals.
        if (!Intrinsics.areEqual(rooms, roomsAndRates.rooms)) return false;
        if (!Intrinsics.areEqual(refundableDepositMessage, roomsAndRates.refundableDepositMessage)) return false;
        if (!Intrinsics.areEqual(refundableDepositTooltip, roomsAndRates.refundableDepositTooltip)) return false;
        if (!Intrinsics.areEqual(bookingUrl, roomsAndRates.bookingUrl)) return false;
        if (!Intrinsics.areEqual(priceCheckUrl, roomsAndRates.priceCheckUrl)) return false;
        if (!Intrinsics.areEqual(priceRefreshUrl, roomsAndRates.priceRefreshUrl)) return false;
        if (!Intrinsics.areEqual(bookNowPayLater, roomsAndRates.bookNowPayLater)) return false;
        if (!Intrinsics.areEqual(ratePlanWithOffersExists, roomsAndRates.ratePlanWithOffersExists)) return false;
        if (!Intrinsics.areEqual(priceColumnHeading, roomsAndRates.priceColumnHeading)) return false;

        return true;
    }

    /**
     * rooms seeds the hash without a null test because it is never null here. The flag adds 1231
     * for true, 1237 for false and 0 for null. For RoomsAndRates() the empty list hashes to 1, and
     * each of the eight null fields multiplies by 31 and adds 0, giving 31^8 = 852891037441, which
     * wraps in int to -1807454463.
     */
    public int hashCode() {
        int result = rooms.hashCode();
        result = 31 * result + (refundableDepositMessage == null ? 0 : refundableDepositMessage.hashCode());
        result = 31 * result + (refundableDepositTooltip == null ? 0 : refundableDepositTooltip.hashCode());
        result = 31 * result + (bookingUrl == null ? 0 : bookingUrl.hashCode());
        result = 31 * result + (priceCheckUrl == null ? 0 : priceCheckUrl.hashCode());
        result = 31 * result + (priceRefreshUrl == null ? 0 : priceRefreshUrl.hashCode());
        result = 31 * result + (bookNowPayLater == null ? 0 : bookNowPayLater.hashCode());
        result = 31 * result + (ratePlanWithOffersExists == null ? 0 : ratePlanWithOffersExists.hashCode());
        result = 31 * result + (priceColumnHeading == null ? 0 : priceColumnHeading.hashCode());

        return result;
    }

    public String toString() {
        return "RoomsAndRates(rooms=" + rooms + ", refundableDepositMessage=" + refundableDepositMessage + ", refundableDepositTooltip=" + refundableDepositTooltip + ", bookingUrl=" + bookingUrl + ", priceCheckUrl=" + priceCheckUrl + ", priceRefreshUrl=" + priceRefreshUrl + ", bookNowPayLater=" + bookNowPayLater + ", ratePlanWithOffersExists=" + ratePlanWithOffersExists + ", priceColumnHeading=" + priceColumnHeading + ")";
    }

}
