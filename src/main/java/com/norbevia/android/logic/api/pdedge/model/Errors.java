/*
 * Carries one error code string read from JSON, plus a constant holding the one code value named
 * here and an empty companion holder.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * There is no equals or hashCode override, so two instances with the same code compare by
 * identity.
 */
public final class Errors {

    public static final String INTERNAL_SERVER_ERROR_DATEFUL_HOTEL_NOT_AVAILABLE = "DATEFUL_HOTEL_NOT_AVAILABLE";

    public static final Companion Companion = new Companion(null);

    private final String internalServerError;

    public final String getInternalServerError() {
        return this.internalServerError;
    }

    @JsonCreator
    public Errors(@JsonProperty("internalServerError") String internalServerError) {
        // Throws when the JSON key is missing or null, so deserializing such a payload fails
        // instead of producing an Errors with a null code.
        Intrinsics.checkNotNullParameter(internalServerError, "internalServerError");
        this.internalServerError = internalServerError;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
