package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context view request object.
 *
 * @see RenvoNixContext
 */
public final class RenvoNixContextViewRequest implements Serializable {

    /**
     * This is the only field. It is null if the JSON has no settings key.
     */
    private final RenvoNixContextSettings settings;

    /**
     * @param settings virtual agent context settings.
     *
     * @see RenvoNixContext
     */
    @JsonCreator
    public RenvoNixContextViewRequest(@JsonProperty("settings") RenvoNixContextSettings settings) {
        this.settings = settings;
    }

    public RenvoNixContextSettings getSettings() {
        return settings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextViewRequest)) return false;

        RenvoNixContextViewRequest that = (RenvoNixContextViewRequest) o;

        return Intrinsics.areEqual(settings, that.settings);

    }

    @Override
    public int hashCode() {
        // The hash comes from RenvoNixContextSettings.hashCode, which ignores analyticsData.
        // Updating analytics on the held settings therefore leaves this hash unchanged.
        return settings != null ? settings.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RenvoNixContextViewRequest(" +
                "settings=" + settings +
                ')';
    }
}
