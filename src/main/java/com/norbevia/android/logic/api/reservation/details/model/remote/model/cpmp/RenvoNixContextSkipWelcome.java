/*
 * Holds one skipWelcome value from JSON as a nullable string rather than a Boolean. The text is
 * kept exactly as sent, and no conversion to true or false happens here. Equality, hashing and
 * printing all rest on that single string.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context skip welcome message object.
 *
 * @see RenvoNixContextViewRequest
 */
public final class RenvoNixContextSkipWelcome implements Serializable {
    private final String skipWelcome;

    /**
     * @param skipWelcome whether to skip the welcome message.
     *
     * @see RenvoNixContextViewRequest
     */
    @JsonCreator
    public RenvoNixContextSkipWelcome(@JsonProperty("skipWelcome") String skipWelcome) {
        this.skipWelcome = skipWelcome;
    }

    public String getSkipWelcome() {
        return skipWelcome;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextSkipWelcome)) return false;

        RenvoNixContextSkipWelcome that = (RenvoNixContextSkipWelcome) o;

        // Matching uses case-sensitive String.equals, so "true" and "TRUE" are different values;
        // null equals only null and hashes to 0.
        return Intrinsics.areEqual(skipWelcome, that.skipWelcome);

    }

    @Override
    public int hashCode() {
        return skipWelcome != null ? skipWelcome.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RenvoNixContextSkipWelcome(" +
                "skipWelcome=" + skipWelcome +
                ')';
    }
}
