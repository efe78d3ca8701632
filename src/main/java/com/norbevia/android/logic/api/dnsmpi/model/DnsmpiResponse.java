/*
 * Jackson-created, immutable response pairing a customer id with a map of privacy preference names
 * to values. Both properties are mandatory, and equality and hashing cover both.
 */
package com.norbevia.android.logic.api.dnsmpi.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DnsmpiResponse {
    private final String customerId;
    private final Map<String, String> privacyPreferences;

    @JsonCreator
    public DnsmpiResponse(@JsonProperty("customerId") String customerId,
                          @JsonProperty("privacyPreferences") Map<String, String> privacyPreferences) {
        // Intrinsics.checkNotNullParameter throws if a JSON body omits either property or sends
        // null, so the getters never return null.
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(privacyPreferences, "privacyPreferences");

        this.customerId = customerId;
        this.privacyPreferences = privacyPreferences;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final Map<String, String> getPrivacyPreferences() {
        return privacyPreferences;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DnsmpiResponse)) {
            return false;
        } else {
            DnsmpiResponse other = (DnsmpiResponse) o;
            if (!Intrinsics.areEqual(this.customerId, other.customerId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.privacyPreferences, other.privacyPreferences);
            }
        }
    }

    @Override
    public int hashCode() {
        // There are no null guards here because the constructor rejects nulls. Worked example:
        // customerId "a" (hash 97) with an empty map (hash 0) gives 97 * 31 + 0 = 3007.
        return this.customerId.hashCode() * 31 + this.privacyPreferences.hashCode();
    }

    @Override
    public String toString() {
        return "DnsmpiResponse(customerId=" + this.customerId + ", privacyPreferences=" + this.privacyPreferences + ")";
    }
}
