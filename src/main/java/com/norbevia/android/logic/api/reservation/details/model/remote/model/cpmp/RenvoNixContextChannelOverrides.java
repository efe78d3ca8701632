/*
 * Wraps one optional hideHeader flag read from JSON. It is kept as a nullable Boolean, so an
 * absent key stays null instead of becoming false. It forms the channelOverrides part of
 * RenvoNixContextSettings, whose equals and hashCode depend on this class's.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context settings channel overrides object.
 *
 * @see RenvoNixContextViewRequest
 * @see RenvoNixContextSettings
 */
public final class RenvoNixContextChannelOverrides implements Serializable {
    private final Boolean hideHeader;

    /**
     * @param hideHeader optional property to hide header of Virtual Agent.
     *
     * @see RenvoNixContextSettings
     * @see RenvoNixContextViewRequest
     */
    @JsonCreator
    public RenvoNixContextChannelOverrides(@JsonProperty("hideHeader") Boolean hideHeader) {
        this.hideHeader = hideHeader;
    }

    public Boolean getHideHeader() {
        return hideHeader;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextChannelOverrides)) return false;

        RenvoNixContextChannelOverrides that = (RenvoNixContextChannelOverrides) o;

        // A null flag equals only another null; TRUE and FALSE compare by Boolean.equals.
        return Intrinsics.areEqual(hideHeader, that.hideHeader);

    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null maps to 0, so all
        // three states hash apart.
        return hideHeader != null ? hideHeader.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RenvoNixContextChannelOverrides(" +
                "hideHeader=" + hideHeader +
                ')';
    }
}
