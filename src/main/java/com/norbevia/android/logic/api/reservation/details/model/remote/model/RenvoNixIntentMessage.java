/*
 * Holds an intent message read from JSON with an intent, an itinerary number and an email address;
 * any of these left out of the JSON stays null. It is the message type nested in
 * RenvoNixAutoInitSettings, whose equals and hashCode call this class's. That means all three
 * fields here affect whether two settings objects match.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * JSON-bound intent message. Unlike RenvoNixCancelIntentMessage, every field is optional and
 * no defaults are filled in.
 */
public final class RenvoNixIntentMessage implements Serializable {
    private final String emailAddress;
    private final String intent;
    private final String itineraryNumber;

    @JsonCreator
    public RenvoNixIntentMessage(@JsonProperty("intent") String intent, @JsonProperty("itineraryNumber") String itineraryNumber, @JsonProperty("emailAddress") String emailAddress) {
        this.intent = intent;
        this.itineraryNumber = itineraryNumber;
        this.emailAddress = emailAddress;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getIntent() {
        return this.intent;
    }

    public final String getItineraryNumber() {
        return this.itineraryNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixIntentMessage)) return false;
        RenvoNixIntentMessage renvoNixIntentMessage = (RenvoNixIntentMessage) o;
        if (!Intrinsics.areEqual(this.intent, renvoNixIntentMessage.intent)) return false;
        if (!Intrinsics.areEqual(this.itineraryNumber, renvoNixIntentMessage.itineraryNumber)) return false;
        if (!Intrinsics.areEqual(this.emailAddress, renvoNixIntentMessage.emailAddress)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Every field is null-tolerant here. With all fields null the hash is 0, and with only the
        // intent set it is the intent's hash times 961, because it is multiplied by 31 twice.
        int result = (this.intent == null ? 0 : this.intent.hashCode()) * 31;
        result = (result + (this.itineraryNumber == null ? 0 : this.itineraryNumber.hashCode())) * 31;
        result += (this.emailAddress == null ? 0 : this.emailAddress.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The email address and itinerary number are printed as they are, so this string reveals
        // them wherever it is logged.
        return "RenvoNixIntentMessage(" +
                "intent=" + this.intent + ", " +
                "itineraryNumber=" + this.itineraryNumber + ", " +
                "emailAddress=" + this.emailAddress + ")";
    }
}
