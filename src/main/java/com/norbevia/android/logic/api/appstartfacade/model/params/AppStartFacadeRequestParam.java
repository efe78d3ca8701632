/*
 * Holds the three optional parts of an app-start request: device parameters, a marketing code
 * update and an opt-in, each of which may be null. AppStartFacadeRequestParamBuilder creates it
 * empty and fills it through the setters. Equality, hashing and the text form cover all three
 * parts.
 */
package com.norbevia.android.logic.api.appstartfacade.model.params;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppStartFacadeRequestParam {

    private DeviceParameterStoreRequest deviceParameterStoreRequest;

    private MarketingCodeUpdateRequest marketingCodeUpdateRequest;

    private OptinRequest optinRequest;

    public AppStartFacadeRequestParam(
        DeviceParameterStoreRequest deviceParameterStoreRequest,
        MarketingCodeUpdateRequest marketingCodeUpdateRequest,
        OptinRequest optinRequest
    ) {
        this.deviceParameterStoreRequest = deviceParameterStoreRequest;
        this.marketingCodeUpdateRequest = marketingCodeUpdateRequest;
        this.optinRequest = optinRequest;
    }

    public final DeviceParameterStoreRequest getDeviceParameterStoreRequest() {
        return this.deviceParameterStoreRequest;
    }

    public final MarketingCodeUpdateRequest getMarketingCodeUpdateRequest() {
        return this.marketingCodeUpdateRequest;
    }

    public final OptinRequest getOptinRequest() {
        return this.optinRequest;
    }

    public final void setDeviceParameterStoreRequest(
        DeviceParameterStoreRequest deviceParameterStoreRequest
    ) {
        this.deviceParameterStoreRequest = deviceParameterStoreRequest;
    }

    public final void setMarketingCodeUpdateRequest(
        MarketingCodeUpdateRequest marketingCodeUpdateRequest
    ) {
        this.marketingCodeUpdateRequest = marketingCodeUpdateRequest;
    }

    public final void setOptinRequest(
        OptinRequest optinRequest
    ) {
        this.optinRequest = optinRequest;
    }

    /**
     * Each set bit of mask replaces one argument with null: 1 for the device parameters, 2 for the
     * marketing update and 4 for the opt-in; for example, mask 5 keeps only the marketing update.
     */
    public AppStartFacadeRequestParam(DeviceParameterStoreRequest deviceParameterStoreRequest, MarketingCodeUpdateRequest marketingCodeUpdateRequest, OptinRequest optinRequest, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : deviceParameterStoreRequest,
                (mask & 2) != 0 ? null : marketingCodeUpdateRequest,
                (mask & 4) != 0 ? null : optinRequest);
    }

    public AppStartFacadeRequestParam() {
        // Mask 7 sets all three bits, so every part starts null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object object) {
        // A same-reference comparison skips the field checks and returns true.
        if(this != (object)) {
            if(!(object instanceof AppStartFacadeRequestParam)) {
                return false;
            }

            // Intrinsics.areEqual treats two nulls as equal, so two empty params compare equal.
            if(!Intrinsics.areEqual(this.deviceParameterStoreRequest, ((AppStartFacadeRequestParam)object).deviceParameterStoreRequest)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.marketingCodeUpdateRequest, ((AppStartFacadeRequestParam)object).marketingCodeUpdateRequest)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.optinRequest, ((AppStartFacadeRequestParam)object).optinRequest)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the parts as (device*31 + marketing)*31 + optin, with null counting as 0;
        // device hash 1, marketing 2 and opt-in 3 give (31+2)*31+3 = 1026, and all-null gives 0.
        return (this.optinRequest == null ? 0 : this.optinRequest.hashCode())
                + ((this.marketingCodeUpdateRequest == null ? 0 : this.marketingCodeUpdateRequest.hashCode())
                + ((this.deviceParameterStoreRequest == null ? 0 : this.deviceParameterStoreRequest.hashCode()) * 0x1F)) * 0x1F;
    }

    @Override
    public String toString() {
        return "AppStartFacadeRequestParam(deviceParameterStoreRequest=" + this.deviceParameterStoreRequest + ", marketingCodeUpdateRequest=" + this.marketingCodeUpdateRequest + ", optinRequest=" + this.optinRequest + ')';
    }
}
