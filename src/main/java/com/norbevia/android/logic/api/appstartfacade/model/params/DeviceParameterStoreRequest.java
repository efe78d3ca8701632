/*
 * Carries device details for the app-start request, as filled by
 * AppStartFacadeRequestParamBuilder: package name, device model, registration ID, advertising ID,
 * an iosType value, OS version and whether third-party marketing tracking is enabled. Every field
 * is mutable, and every field may be null except the boolean flag, which defaults to false.
 * Equality compares all seven fields. The hash folds them in declaration order.
 */
package com.norbevia.android.logic.api.appstartfacade.model.params;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceParameterStoreRequest {

    private String bundleId;

    private String deviceTypeName;

    private String exactTargetId;

    private String idfa;

    private String iosType;

    private String osVersion;

    /**
     * Primitive, so it has no null state; a default-built request holds false.
     */
    private boolean marketing3rdPartyTrackingEnabled;

    public DeviceParameterStoreRequest(
        String bundleId,
        String deviceTypeName,
        String exactTargetId,
        String idfa,
        String iosType,
        String osVersion,
        boolean marketing3rdPartyTrackingEnabled
    ) {
        this.bundleId = bundleId;
        this.deviceTypeName = deviceTypeName;
        this.exactTargetId = exactTargetId;
        this.idfa = idfa;
        this.iosType = iosType;
        this.osVersion = osVersion;
        this.marketing3rdPartyTrackingEnabled = marketing3rdPartyTrackingEnabled;
    }

    public final String getBundleId() {
        return this.bundleId;
    }

    public final String getDeviceTypeName() {
        return this.deviceTypeName;
    }

    public final String getExactTargetId() {
        return this.exactTargetId;
    }

    public final String getIdfa() {
        return this.idfa;
    }

    public final String getIosType() {
        return this.iosType;
    }

    public final boolean getMarketing3rdPartyTrackingEnabled() {
        return this.marketing3rdPartyTrackingEnabled;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final void setBundleId(
        String bundleId
    ) {
        this.bundleId = bundleId;
    }

    public final void setDeviceTypeName(
        String deviceTypeName
    ) {
        this.deviceTypeName = deviceTypeName;
    }

    public final void setExactTargetId(
        String exactTargetId
    ) {
        this.exactTargetId = exactTargetId;
    }

    public final void setIdfa(
        String idfa
    ) {
        this.idfa = idfa;
    }

    public final void setIosType(
        String iosType
    ) {
        this.iosType = iosType;
    }

    public final void setMarketing3rdPartyTrackingEnabled(boolean marketing3rdPartyTrackingEnabled) {
        this.marketing3rdPartyTrackingEnabled = marketing3rdPartyTrackingEnabled;
    }

    public final void setOsVersion(
        String osVersion
    ) {
        this.osVersion = osVersion;
    }

    /**
     * Bits 1, 2, 4, 8, 16, 0x20 and 0x40 clear bundleId, deviceTypeName, exactTargetId, idfa,
     * iosType, osVersion and the flag, in that order. The osVersion test is written the other way
     * round but has the same effect. For example, mask 0x48 drops idfa and forces the flag to
     * false.
     */
    public DeviceParameterStoreRequest(String bundleId, String deviceTypeName, String exactTargetId, String idfa, String iosType, String osVersion, boolean marketing3rdPartyTrackingEnabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bundleId,
                (mask & 2) != 0 ? null : deviceTypeName,
                (mask & 4) != 0 ? null : exactTargetId,
                (mask & 8) != 0 ? null : idfa,
                (mask & 16) != 0 ? null : iosType,
                (mask & 0x20) == 0 ? osVersion : null,
                (mask & 0x40) != 0 ? false : marketing3rdPartyTrackingEnabled);
    }

    public DeviceParameterStoreRequest() {
        // 0x7F sets all seven bits, so each string field is null and the flag is false, the state
        // the builder's setters start from.
        this(null, null, null, null, null, null, false, 0x7F, null);
    }

    @Override
    public boolean equals(Object object) {
        // The same reference returns true straight away without comparing fields.
        if(this != (object)) {
            if(!(object instanceof DeviceParameterStoreRequest)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.bundleId, ((DeviceParameterStoreRequest)object).bundleId)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.deviceTypeName, ((DeviceParameterStoreRequest)object).deviceTypeName)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.exactTargetId, ((DeviceParameterStoreRequest)object).exactTargetId)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.idfa, ((DeviceParameterStoreRequest)object).idfa)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.iosType, ((DeviceParameterStoreRequest)object).iosType)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.osVersion, ((DeviceParameterStoreRequest)object).osVersion)) {
                return false;
            }

            // The flag is compared by value, while the string fields above use the null-aware
            // Intrinsics.areEqual.
            if(this.marketing3rdPartyTrackingEnabled != ((DeviceParameterStoreRequest)object).marketing3rdPartyTrackingEnabled) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds all seven values as h = h*31 + next in declaration order, with strings counting 0
        // when null and the flag as 1 or 0. An all-null request with the flag on hashes to 1, and
        // only bundleId hashing to 1 gives 31^6 = 887503681. Larger values wrap on int overflow.
        return ((this.osVersion == null ? 0 : this.osVersion.hashCode())
                + ((this.iosType == null ? 0 : this.iosType.hashCode())
                + ((this.idfa == null ? 0 : this.idfa.hashCode())
                + ((this.exactTargetId == null ? 0 : this.exactTargetId.hashCode())
                + ((this.deviceTypeName == null ? 0 : this.deviceTypeName.hashCode())
                + (this.bundleId == null ? 0 : this.bundleId.hashCode()) * 0x1F) * 0x1F) * 0x1F) * 0x1F) * 0x1F) * 0x1F
                + (this.marketing3rdPartyTrackingEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DeviceParameterStoreRequest(bundleId=" + this.bundleId + ", deviceTypeName=" + this.deviceTypeName + ", exactTargetId=" + this.exactTargetId + ", idfa=" + this.idfa + ", iosType=" + this.iosType + ", osVersion=" + this.osVersion + ", marketing3rdPartyTrackingEnabled=" + this.marketing3rdPartyTrackingEnabled + ')';
    }
}
