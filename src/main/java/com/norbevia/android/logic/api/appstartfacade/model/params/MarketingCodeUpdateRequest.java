/*
 * Holds the marketing code part of the app-start request: channel, rffrid and tracking code type,
 * all nullable and mutable. AppStartFacadeRequestParamBuilder creates it only when rffrid and the
 * tracking code type are both present. Equality and hashing cover all three fields.
 */
package com.norbevia.android.logic.api.appstartfacade.model.params;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarketingCodeUpdateRequest {

    private String channel;

    private String rffrid;

    private String trackingCodeType;

    public MarketingCodeUpdateRequest(String channel, String rffrid, String trackingCodeType) {
        this.channel = channel;
        this.rffrid = rffrid;
        this.trackingCodeType = trackingCodeType;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getRffrid() {
        return this.rffrid;
    }

    public final String getTrackingCodeType() {
        return this.trackingCodeType;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setRffrid(String rffrid) {
        this.rffrid = rffrid;
    }

    public final void setTrackingCodeType(String trackingCodeType) {
        this.trackingCodeType = trackingCodeType;
    }

    /**
     * Bit 1 clears channel, 2 clears rffrid and 4 clears trackingCodeType; mask 6 keeps only
     * channel.
     */
    public MarketingCodeUpdateRequest(String channel, String rffrid, String trackingCodeType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : channel, (mask & 2) != 0 ? null : rffrid, (mask & 4) != 0 ? null : trackingCodeType);
    }

    public MarketingCodeUpdateRequest() {
        // Mask 7 leaves all three fields null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object object) {
        // The same reference returns true without field checks; Intrinsics.areEqual below treats
        // two nulls as equal.
        if(this != (object)) {
            if(!(object instanceof MarketingCodeUpdateRequest)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.channel, ((MarketingCodeUpdateRequest)object).channel)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.rffrid, ((MarketingCodeUpdateRequest)object).rffrid)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.trackingCodeType, ((MarketingCodeUpdateRequest)object).trackingCodeType)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Computes (channel*31 + rffrid)*31 + trackingCodeType with null counting as 0; a channel
        // hash of 1 with the others null gives 961.
        return (this.trackingCodeType == null ? 0 : this.trackingCodeType.hashCode())
                + ((this.rffrid == null ? 0 : this.rffrid.hashCode())
                + (this.channel == null ? 0 : this.channel.hashCode()) * 0x1F) * 0x1F;
    }

    @Override
    public String toString() {
        return "MarketingCodeUpdateRequest(channel=" + this.channel + ", rffrid=" + this.rffrid + ", trackingCodeType=" + this.trackingCodeType + ')';
    }
}
