/*
 * Holds an auth code and ID token read from JSON by Jackson through the annotated constructor. It
 * compares, hashes and prints as a value built from both fields. Both fields are final, and either
 * may be null because nothing checks them.
 */
package com.norbevia.android.logic.api.renvonix.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixAuthCodeResponse {

    private final String authCode;
    private final String idToken;

    /**
     * Jackson calls this constructor and maps the JSON keys authCode and idToken to its
     * parameters; a key absent from the JSON leaves that field null.
     */
    @JsonCreator
    public RenvoNixAuthCodeResponse(@JsonProperty("authCode") String authCode,
                                        @JsonProperty("idToken") String idToken) {
        this.authCode = authCode;
        this.idToken = idToken;
    }

    public final String getAuthCode() {
        return authCode;
    }

    public final String getIdToken() {
        return idToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RenvoNixAuthCodeResponse)) {
            return false;
        } else {
            RenvoNixAuthCodeResponse response = (RenvoNixAuthCodeResponse) other;
            if (!Intrinsics.areEqual(this.authCode, response.authCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.idToken, response.idToken);
            }
        }
    }

    @Override
    public int hashCode() {
        String authCode = this.authCode;
        // Null fields hash as 0, so two instances with both fields null both hash to 0*31+0 = 0,
        // which matches equals treating two nulls as equal.
        int result = (authCode != null ? authCode.hashCode() : 0) * 31;
        String idToken = this.idToken;
        return result + (idToken != null ? idToken.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Both token values appear in the text exactly as stored.
        return "RenvoNixAuthCodeResponse(authCode=" + this.authCode + ", idToken=" + this.idToken + ")";
    }
}
