/*
 * Groups the mode options, UI behaviors and channel overrides read from JSON with an analytics
 * properties object that is set from code. The three JSON parts are final and drive equals,
 * hashCode and toString. analyticsData is mutable and left out of all three, so replacing it never
 * changes how an instance compares, hashes or prints. RenvoNixContext and
 * RenvoNixContextViewRequest both hold an instance and inherit this behavior.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norbevia.android.logic.api.renvonix.model.RenvoNixConversationProperties;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Virtual agent context settings object.
 *
 * @see RenvoNixContextViewRequest
 */
public final class RenvoNixContextSettings implements Serializable {
    private final RenvoNixContextModeOptions modeOptions;
    private final RenvoNixContextUiBehaviors uiBehaviors;
    private final RenvoNixContextChannelOverrides channelOverrides;
    /**
     * This field is not part of the JSON creator. Every instance starts with its own default
     * RenvoNixConversationProperties and keeps it until setAnalyticsData replaces it.
     */
    private RenvoNixConversationProperties analyticsData = new RenvoNixConversationProperties(null, null, null, null, 15, null);

    /**
     * @param modeOptions mode parameters.
     * @param uiBehaviors UI behaviors.
     * @param channelOverrides channel overrides.
     *
     * @see RenvoNixContextViewRequest
     */
    @JsonCreator
    public RenvoNixContextSettings(@JsonProperty("modeOptions") RenvoNixContextModeOptions modeOptions,
                                       @JsonProperty("uiBehaviors") RenvoNixContextUiBehaviors uiBehaviors,
                                       @JsonProperty("channelOverrides") RenvoNixContextChannelOverrides channelOverrides) {
        this.modeOptions = modeOptions;
        this.uiBehaviors = uiBehaviors;
        this.channelOverrides = channelOverrides;
    }

    public RenvoNixConversationProperties getAnalyticsData() {
        return analyticsData;
    }

    public RenvoNixContextChannelOverrides getChannelOverrides() {
        return channelOverrides;
    }

    public RenvoNixContextModeOptions getModeOptions() {
        return modeOptions;
    }

    public RenvoNixContextUiBehaviors getUiBehaviors() {
        return uiBehaviors;
    }

    /**
     * Rejects null through Intrinsics.checkNotNullParameter, which throws before the field is
     * touched, so getAnalyticsData does not return null. The argument is stored without copying.
     */
    public void setAnalyticsData(RenvoNixConversationProperties analyticsData) {
        Intrinsics.checkNotNullParameter(analyticsData, "<set-?>");
        this.analyticsData = analyticsData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenvoNixContextSettings)) return false;

        RenvoNixContextSettings that = (RenvoNixContextSettings) o;

        // Only the three JSON-backed parts are compared, each null-safely, so two settings with
        // different analyticsData are still equal.
        if (!Intrinsics.areEqual(modeOptions, that.modeOptions)) return false;
        if (!Intrinsics.areEqual(uiBehaviors, that.uiBehaviors)) return false;
        return Intrinsics.areEqual(channelOverrides, that.channelOverrides);

    }

    @Override
    public int hashCode() {
        // Covers the same three parts as equals, which keeps the two consistent. Because
        // analyticsData is excluded, calling setAnalyticsData on an instance held in a HashSet or
        // used as a map key does not strand it under a stale hash.
        int result = modeOptions != null ? modeOptions.hashCode() : 0;
        result = 31 * result + (uiBehaviors != null ? uiBehaviors.hashCode() : 0);
        result = 31 * result + (channelOverrides != null ? channelOverrides.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RenvoNixContextSettings(" +
                "modeOptions=" + modeOptions +
                ", uiBehaviors=" + uiBehaviors +
                ", channelOverrides=" + channelOverrides +
                ')';
    }
}
