/*
 * Holds data read from JSON: an auth URL, a service URL and optional auto-init settings, all fixed
 * once the Jackson creator has run. The nested settings are compared, hashed and printed through
 * their own methods. As a result, equality here ignores their conversation properties, just as
 * RenvoNixAutoInitSettings itself does.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixData implements Serializable {
    /**
     * When the JSON has no autoInitSettings entry, Jackson passes null for this creator parameter,
     * so callers must handle a null value.
     */
    private final RenvoNixAutoInitSettings autoInitSettings;
    private final String authUrl;
    private final String renvoNixUrl;

    /**
     * The JSON keys are "authURL" and "renvoNixURL" with an uppercase URL, unlike the field
     * names. Changing the annotation strings to match the fields would stop those values binding.
     * Any of the three arguments may be null.
     */
    @JsonCreator
    public RenvoNixData(@JsonProperty("authURL") String authUrl, @JsonProperty("renvoNixURL") String renvoNixUrl, @JsonProperty("autoInitSettings") RenvoNixAutoInitSettings autoInitSettings) {
        this.authUrl = authUrl;
        this.renvoNixUrl = renvoNixUrl;
        this.autoInitSettings = autoInitSettings;
    }

    public final String getAuthUrl() {
        return this.authUrl;
    }

    public final RenvoNixAutoInitSettings getAutoInitSettings() {
        return this.autoInitSettings;
    }

    public final String getRenvoNixUrl() {
        return this.renvoNixUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixData)) return false;
        RenvoNixData renvoNixData = (RenvoNixData) o;
        if (!Intrinsics.areEqual(this.authUrl, renvoNixData.authUrl)) return false;
        if (!Intrinsics.areEqual(this.renvoNixUrl, renvoNixData.renvoNixUrl)) return false;
        if (!Intrinsics.areEqual(this.autoInitSettings, renvoNixData.autoInitSettings)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0. The fields fold in the order authUrl, renvoNixUrl,
        // autoInitSettings, and the earlier sum is multiplied by 31 before each next field is
        // added.
        int result = (this.authUrl == null ? 0 : this.authUrl.hashCode()) * 31;
        result = (result + (this.renvoNixUrl == null ? 0 : this.renvoNixUrl.hashCode())) * 31;
        result += (this.autoInitSettings == null ? 0 : this.autoInitSettings.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The labels use the field names authUrl and renvoNixUrl, not the JSON keys, so the output
        // does not match the key spelling of the raw payload.
        return "RenvoNixData(" +
                "authUrl=" + this.authUrl + ", " +
                "renvoNixUrl=" + this.renvoNixUrl + ", " +
                "autoInitSettings=" + this.autoInitSettings + ")";
    }
}
