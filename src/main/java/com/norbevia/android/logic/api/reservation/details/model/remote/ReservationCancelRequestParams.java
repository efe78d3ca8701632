/*
 * Holds four strings (surname, itinerary, confirmation and segment values) as a value object whose
 * equality, hash and text form cover all four fields. The surname is fixed at construction, while
 * the other three can be replaced through setters. A mask-taking constructor lets callers null out
 * any argument, and the no-argument constructor uses it to start with every field null.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReservationCancelRequestParams implements Serializable {

    /**
     * Final, unlike the other fields, so it can only be given through a constructor.
     */
    private final String surname;
    private String itineraryId;
    private String confirmationId;
    private String segmentNumber;

    public ReservationCancelRequestParams(String surname, String itineraryId, String confirmationId, String segmentNumber) {
        this.surname = surname;
        this.itineraryId = itineraryId;
        this.confirmationId = confirmationId;
        this.segmentNumber = segmentNumber;
    }

    public final String getConfirmationId() {
        return this.confirmationId;
    }

    public final String getItineraryId() {
        return this.itineraryId;
    }

    public final String getSegmentNumber() {
        return this.segmentNumber;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public final void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public final void setSegmentNumber(String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    // Each set bit in mask replaces the matching argument with null
    public ReservationCancelRequestParams(String surname, String itineraryId, String confirmationId, String segmentNumber, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) nulls surname and confirmationId and keeps itineraryId
        // and segmentNumber. The marker argument is ignored.
        this((mask & 1) != 0 ? null : surname,
                (mask & 2) != 0 ? null : itineraryId,
                (mask & 4) != 0 ? null : confirmationId,
                (mask & 8) != 0 ? null : segmentNumber);
    }

    /**
     * Mask 15 sets all four bits, so every field starts null whatever arguments are passed.
     */
    public ReservationCancelRequestParams() {
        this((String)null, (String)null, (String)null,  null, 15, (DefaultConstructorMarker)null);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so fields left null on both sides still
     * match.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ReservationCancelRequestParams)) {
            return false;
        } else {
            ReservationCancelRequestParams params = (ReservationCancelRequestParams)other;
            if(!Intrinsics.areEqual(this.surname, params.surname)) {
                return false;
            } else if(!Intrinsics.areEqual(this.itineraryId, params.itineraryId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.confirmationId, params.confirmationId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.segmentNumber, params.segmentNumber)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Computes ((h(surname) * 31 + h(itineraryId)) * 31 + h(confirmationId)) * 31 +
     * h(segmentNumber), with null counted as 0, so an all-null instance hashes to 0. Three fields
     * have setters, so changing them alters the hash of an instance already stored in a hashed
     * collection.
     */
    public int hashCode() {
        String value = this.surname;
        int result;
        if(value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        value = this.itineraryId;
        int hash;
        if(value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.confirmationId;
        if(value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        value = this.segmentNumber;
        if(value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        return result + hash;
    }

    public String toString() {
        return "ReservationCancelRequestParams(surname=" + this.surname + ", itineraryId=" + this.itineraryId + ", confirmationId=" + this.confirmationId + ", segmentNumber=" + this.segmentNumber + ")";
    }
}
