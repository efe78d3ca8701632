/*
 * Groups mode options, UI behaviours, channel overrides and conversation properties. Jackson binds
 * each of these from the JSON property of the same name, and any of them may be null. An analytics
 * object is created in the constructor rather than read from JSON, and the setter can replace it.
 * Equality, hashing and toString cover only the four JSON-bound fields, so two settings that
 * differ only in analytics data compare equal and print identically.
 */
package com.norbevia.android.logic.api.renvonix.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContextChannelOverrides;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContextSkipWelcome;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContextUiBehaviors;
import com.norbevia.android.logic.api.renvonix.model.RenvoNixCancelConversationProperties;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixContextCancelSettings implements Serializable {

    private final RenvoNixContextChannelOverrides channelOverrides;

    /**
     * Bound from the JSON key "conversationProperties" even though its type is
     * RenvoNixContextSkipWelcome.
     */
    private final RenvoNixContextSkipWelcome conversationProperties;

    private final RenvoNixContextCancelModeOptions modeOptions;

    private final RenvoNixContextUiBehaviors uiBehaviors;
    /**
     * Not final and not a constructor parameter. The constructor always assigns it and the setter
     * rejects null, so getAnalyticsData never returns null.
     */
    private RenvoNixCancelConversationProperties analyticsData;

    @JsonCreator
    public RenvoNixContextCancelSettings(
        @JsonProperty("modeOptions") RenvoNixContextCancelModeOptions modeOptions,
        @JsonProperty("uiBehaviors") RenvoNixContextUiBehaviors uiBehaviors,
        @JsonProperty("channelOverrides") RenvoNixContextChannelOverrides channelOverrides,
        @JsonProperty("conversationProperties") RenvoNixContextSkipWelcome conversationProperties
    ) {
        this.modeOptions = modeOptions;
        this.uiBehaviors = uiBehaviors;
        this.channelOverrides = channelOverrides;
        this.conversationProperties = conversationProperties;
        // Each instance, including those Jackson creates, starts with its own default-constructed
        // analytics object, so instances never share analytics state.
        this.analyticsData = new RenvoNixCancelConversationProperties();
    }

    public final RenvoNixCancelConversationProperties getAnalyticsData() {
        return this.analyticsData;
    }

    public final RenvoNixContextChannelOverrides getChannelOverrides() {
        return this.channelOverrides;
    }

    public final RenvoNixContextSkipWelcome getConversationProperties() {
        return this.conversationProperties;
    }

    public final RenvoNixContextCancelModeOptions getModeOptions() {
        return this.modeOptions;
    }

    public final RenvoNixContextUiBehaviors getUiBehaviors() {
        return this.uiBehaviors;
    }

    /**
     * Rejects null through Intrinsics, which keeps the non-null guarantee for getAnalyticsData.
     */
    public final void setAnalyticsData(RenvoNixCancelConversationProperties analyticsData) {
        Intrinsics.checkNotNullParameter(analyticsData, "<set-?>");
        this.analyticsData = analyticsData;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the four JSON-bound fields in constructor order and stops at the first
        // mismatch. analyticsData is never compared.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenvoNixContextCancelSettings)) {
            return false;
        }
        RenvoNixContextCancelSettings other = (RenvoNixContextCancelSettings) obj;
        if (!Intrinsics.areEqual(this.modeOptions, other.modeOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiBehaviors, other.uiBehaviors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelOverrides, other.channelOverrides)) {
            return false;
        }
        return Intrinsics.areEqual(this.conversationProperties, other.conversationProperties);
    }

    @Override
    public int hashCode() {
        RenvoNixContextCancelModeOptions modeOptions = this.modeOptions;
        int i = 0;
        // Folds the four fields with a multiplier of 31, and a null field counts as 0. Example:
        // with only modeOptions set, hashing to h, the result is h*31*31*31 = h*29791. Overflow
        // wraps silently in int arithmetic.
        int hashCode = (modeOptions == null ? 0 : modeOptions.hashCode()) * 31;
        RenvoNixContextUiBehaviors uiBehaviors = this.uiBehaviors;
        int hashCode2 = (hashCode + (uiBehaviors == null ? 0 : uiBehaviors.hashCode())) * 31;
        RenvoNixContextChannelOverrides channelOverrides = this.channelOverrides;
        int hashCode3 = (hashCode2 + (channelOverrides == null ? 0 : channelOverrides.hashCode())) * 31;
        RenvoNixContextSkipWelcome conversationProperties = this.conversationProperties;
        if (conversationProperties != null) {
            i = conversationProperties.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        // The output lists the same four fields as equals and leaves out analyticsData.
        StringBuilder builder = new StringBuilder("RenvoNixContextCancelSettings(modeOptions=");
        builder.append(this.modeOptions);
        builder.append(", uiBehaviors=");
        builder.append(this.uiBehaviors);
        builder.append(", channelOverrides=");
        builder.append(this.channelOverrides);
        builder.append(", conversationProperties=");
        builder.append(this.conversationProperties);
        builder.append(')');
        return builder.toString();
    }
}
