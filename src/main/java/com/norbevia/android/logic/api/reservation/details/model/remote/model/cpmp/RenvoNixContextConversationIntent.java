/*
 * Carries three optional strings (the intent, the itinerary number and the email address) as an
 * immutable value that Jackson fills through the annotated constructor. A missing JSON key leaves
 * the matching field null. It sits inside RenvoNixContextModeOptions, so any change to these
 * fields also changes that object's equality and hash.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context conversation intent object.
 *
 * @see RenvoNixContextViewRequest
 * @see RenvoNixContextModeOptions
 */
public final class RenvoNixContextConversationIntent implements Serializable {
    private final String intent;
    private final String itineraryNumber;
    private final String emailAddress;

    /**
     * @param intent conversation intent.
     * @param itineraryNumber user's itinerary number.
     * @param emailAddress user's email address.
     *
     * @see RenvoNixContextViewRequest
     * @see RenvoNixContextModeOptions
     */
    @JsonCreator
    public RenvoNixContextConversationIntent(@JsonProperty("intent") String intent,
                                                @JsonProperty("itineraryNumber") String itineraryNumber,
                                                @JsonProperty("emailAddress") String emailAddress) {
        this.intent = intent;
        this.itineraryNumber = itineraryNumber;
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getIntent() {
        return intent;
    }

    public String getItineraryNumber() {
        return itineraryNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextConversationIntent)) return false;

        RenvoNixContextConversationIntent that = (RenvoNixContextConversationIntent) o;

        // All three fields must match under Intrinsics.areEqual, where a null on one side matches
        // only a null on the other; the check stops at the first difference.
        if (!Intrinsics.areEqual(intent, that.intent)) return false;
        if (!Intrinsics.areEqual(itineraryNumber, that.itineraryNumber)) return false;
        return Intrinsics.areEqual(emailAddress, that.emailAddress);

    }

    @Override
    public int hashCode() {
        // Uses a multiplier of 31 over intent, itineraryNumber and emailAddress in that order.
        // With intent null, itineraryNumber "1" (hash 49) and emailAddress null, the result is (0
        // * 31 + 49) * 31 + 0 = 1519.
        int result = intent != null ? intent.hashCode() : 0;
        result = 31 * result + (itineraryNumber != null ? itineraryNumber.hashCode() : 0);
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output includes the itinerary number and email address unmasked.
        return "RenvoNixContextConversationIntent(" +
                "intent=" + intent +
                ", itineraryNumber=" + itineraryNumber +
                ", emailAddress=" + emailAddress +
                ')';
    }
}
