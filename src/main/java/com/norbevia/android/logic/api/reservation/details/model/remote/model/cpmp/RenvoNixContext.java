/*
 * Holds the connection details for a virtual agent session as an immutable value that Jackson
 * builds through the annotated constructor, mapping six JSON keys onto final fields. The nested
 * settings object carries the mode, UI and channel options. Equality, hashing and toString each
 * cover all six fields, so two contexts match only when their settings also match under
 * RenvoNixContextSettings.equals.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context object.
 *
 * @see RenvoNixContextViewRequest
 */
public final class RenvoNixContext implements Serializable {
    private final String authUrl;
    private final String renvoNixUrl;
    private final String channelOriginGuid;
    private final String locale;
    private final String emailAddress;
    /**
     * Null when the JSON omits settings; getSettings then returns null, and equals treats it as
     * equal only to another null.
     */
    private final RenvoNixContextSettings settings;

    /**
     * @see RenvoNixContext
     * @see RenvoNixContextViewRequest
     */
    @JsonCreator
    public RenvoNixContext(@JsonProperty("authURL") String authUrl,
                               @JsonProperty("renvoNixURL") String renvoNixUrl,
                               @JsonProperty("channelOriginGuid") String channelOriginGuid,
                               @JsonProperty("locale") String locale,
                               @JsonProperty("emailAddress") String emailAddress,
                               @JsonProperty("settings") RenvoNixContextSettings settings) {
        // The JSON keys authURL and renvoNixURL differ in case from the field names. The
        // @JsonProperty names decide what is read, so renaming a Java field does not change the
        // wire format.
        this.authUrl = authUrl;
        this.renvoNixUrl = renvoNixUrl;
        this.channelOriginGuid = channelOriginGuid;
        this.locale = locale;
        this.emailAddress = emailAddress;
        this.settings = settings;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getChannelOriginGuid() {
        return channelOriginGuid;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getLocale() {
        return locale;
    }

    public RenvoNixContextSettings getSettings() {
        return settings;
    }

    public String getRenvoNixUrl() {
        return renvoNixUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContext)) return false;

        RenvoNixContext that = (RenvoNixContext) o;

        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise calls equals on the left value; the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(authUrl, that.authUrl)) return false;
        if (!Intrinsics.areEqual(renvoNixUrl, that.renvoNixUrl)) return false;
        if (!Intrinsics.areEqual(channelOriginGuid, that.channelOriginGuid)) return false;
        if (!Intrinsics.areEqual(locale, that.locale)) return false;
        if (!Intrinsics.areEqual(emailAddress, that.emailAddress)) return false;
        return Intrinsics.areEqual(settings, that.settings);

    }

    @Override
    public int hashCode() {
        // Uses a multiplier of 31 over the six fields in declaration order, with null counting as
        // 0 and int overflow wrapping silently. For example, with only authUrl set to "a" (hash
        // 97), the result is 97 * 31^5 = 2777027647, which wraps to -1517939649.
        int result = authUrl != null ? authUrl.hashCode() : 0;
        result = 31 * result + (renvoNixUrl != null ? renvoNixUrl.hashCode() : 0);
        result = 31 * result + (channelOriginGuid != null ? channelOriginGuid.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field as it is, including emailAddress and both URLs; a null field appears as
     * the text null.
     */
    @Override
    public String toString() {
        return "RenvoNixContext(" +
                "authUrl=" + authUrl +
                ", renvoNixUrl=" + renvoNixUrl +
                ", channelOriginGuid=" + channelOriginGuid +
                ", locale=" + locale +
                ", emailAddress=" + emailAddress +
                ", settings=" + settings +
                ')';
    }
}
