/*
 * Wraps a single, possibly null, settings object as a request body. Jackson builds it from the
 * "settings" JSON property through the annotated constructor, and equality, hashing and toString
 * all delegate to that one field.
 */
package com.norbevia.android.logic.api.renvonix.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixContextCancelRequest implements Serializable {

    private final RenvoNixContextCancelSettings settings;

    @JsonCreator
    public RenvoNixContextCancelRequest(@JsonProperty("settings") RenvoNixContextCancelSettings settings) {
        this.settings = settings;
    }

    public final RenvoNixContextCancelSettings getSettings() {
        return this.settings;
    }

    @Override
    public boolean equals(Object obj) {
        // Intrinsics.areEqual treats two null settings as equal, so two empty requests compare
        // equal.
        return this == obj || ((obj instanceof RenvoNixContextCancelRequest) && Intrinsics.areEqual(this.settings, ((RenvoNixContextCancelRequest) obj).settings));
    }

    @Override
    public int hashCode() {
        // A null settings hashes to 0, which keeps the hash consistent with equals for empty
        // requests.
        RenvoNixContextCancelSettings settings = this.settings;
        if (settings == null) {
            return 0;
        }
        return settings.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RenvoNixContextCancelRequest(settings=");
        builder.append(this.settings);
        builder.append(')');
        return builder.toString();
    }
}
