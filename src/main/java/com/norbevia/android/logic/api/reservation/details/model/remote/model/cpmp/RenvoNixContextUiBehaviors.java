/*
 * Holds one optional autoOpen flag as the uiBehaviors part of RenvoNixContextSettings, and Jackson
 * fills it through the annotated constructor. An absent key leaves it null rather than false.
 * equals, hashCode and toString use only that flag, so instances holding null, true and false are
 * three distinct values.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixContextUiBehaviors implements Serializable {
    private final Boolean autoOpen;

    @JsonCreator
    public RenvoNixContextUiBehaviors(@JsonProperty("autoOpen") Boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    /**
     * Callers must handle null, since unboxing it to boolean throws NullPointerException.
     */
    public Boolean getAutoOpen() {
        return autoOpen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextUiBehaviors)) return false;

        RenvoNixContextUiBehaviors that = (RenvoNixContextUiBehaviors) o;

        return Intrinsics.areEqual(autoOpen, that.autoOpen);

    }

    @Override
    public int hashCode() {
        return autoOpen != null ? autoOpen.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RenvoNixContextUiBehaviors(" +
                "autoOpen=" + autoOpen +
                ')';
    }
}
