/*
 * Mutable value object holding four nullable segment fields, with value-based equals, hashCode and
 * toString over all of them. The four-argument constructor sets the fields directly. The masked
 * constructor nulls selected arguments before delegating to it, and the no-argument constructor
 * takes that path with every bit set. Two instances are equal exactly when each pair of fields
 * matches, null included.
 */
package com.norbevia.android.logic.api.segment.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteServiceResponse {

    private ChannelSegment channelSegment;
    private MarketingChannelSegment marketingChannelSegment;
    private Boolean isNewCustomer;
    private PreviousShopperIntent previousShopperIntent;

    public RemoteServiceResponse(ChannelSegment channelSegment,
                          MarketingChannelSegment marketingChannelSegment,
                          Boolean isNewCustomer,
                          PreviousShopperIntent previousShopperIntent) {
        this.channelSegment = channelSegment;
        this.marketingChannelSegment = marketingChannelSegment;
        this.isNewCustomer = isNewCustomer;
        this.previousShopperIntent = previousShopperIntent;
    }

    /**
     * Getter and setter names drop the is prefix, so the property appears as newCustomer while
     * toString prints isNewCustomer.
     */
    public final Boolean getNewCustomer() {
        return isNewCustomer;
    }

    public final ChannelSegment getChannelSegment() {
        return channelSegment;
    }

    public final MarketingChannelSegment getMarketingChannelSegment() {
        return marketingChannelSegment;
    }

    public final PreviousShopperIntent getPreviousShopperIntent() {
        return previousShopperIntent;
    }

    public final void setChannelSegment(ChannelSegment channelSegment) {
        this.channelSegment = channelSegment;
    }

    public final void setMarketingChannelSegment(MarketingChannelSegment marketingChannelSegment) {
        this.marketingChannelSegment = marketingChannelSegment;
    }

    public final void setNewCustomer(Boolean newCustomer) {
        isNewCustomer = newCustomer;
    }

    public final void setPreviousShopperIntent(PreviousShopperIntent previousShopperIntent) {
        this.previousShopperIntent = previousShopperIntent;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public RemoteServiceResponse(ChannelSegment segment, MarketingChannelSegment segment1, Boolean b,
                          PreviousShopperIntent intent, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 is the channel segment, 2 the marketing segment, 4 the
        // new-customer flag and 8 the shopper intent, so mask 5 keeps only the second and fourth
        // arguments. The marker argument is never read.
        this((mask & 1) != 0 ? null : segment, (mask & 2) != 0 ? null : segment1, (mask & 4) != 0 ? null : b,
                (mask & 8) != 0 ? null : intent);
    }

    public RemoteServiceResponse() {
        // 15 is 1+2+4+8, so every field starts null whatever arguments are passed alongside the
        // mask.
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteServiceResponse)) {
            return false;
        }
        RemoteServiceResponse response = (RemoteServiceResponse) obj;
        // Enum fields compare by identity, which also handles null on either side.
        if (channelSegment != response.channelSegment) {
            return false;
        }
        if (marketingChannelSegment != response.marketingChannelSegment) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which a
        // nullable Boolean needs.
        if (!Intrinsics.areEqual(isNewCustomer, response.isNewCustomer)) {
            return false;
        }
        if (previousShopperIntent != response.previousShopperIntent) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, and null contributes
        // 0, so all fields null gives 0 and only previousShopperIntent set gives just its hash.
        // Reordering the terms changes every hash, while equal objects still match because each
        // enum constant has one hash per run.
        int hashCode = (channelSegment == null ? 0 : channelSegment.hashCode()) * 31;
        hashCode = (hashCode + (marketingChannelSegment == null ? 0 : marketingChannelSegment.hashCode()))
                * 31;
        hashCode = (hashCode + (isNewCustomer == null ? 0 : isNewCustomer.hashCode())) * 31;
        hashCode = hashCode + (previousShopperIntent == null ? 0 : previousShopperIntent.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        return "RemoteServiceResponse(channelSegment=" + channelSegment + ", marketingChannelSegment="
                + marketingChannelSegment + ", isNewCustomer=" + isNewCustomer + ", previousShopperIntent="
                + previousShopperIntent + ')';
    }
}
