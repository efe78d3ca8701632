/*
 * Immutable pair of a non-null guid string and a third-party marketing tracking flag, with value
 * equality over both.
 */
package com.norbevia.android.logic.api.mdpss.model;

import kotlin.jvm.internal.Intrinsics;

public final class MdpssDTO {

    private final String guid;

    private final boolean marketing3rdPartyTrackingEnabled;

    /**
     * checkNotNullParameter throws on a null guid, which lets hashCode call guid.hashCode without
     * a null check.
     */
    public MdpssDTO(String guid, boolean marketing3rdPartyTrackingEnabled) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        this.guid = guid;
        this.marketing3rdPartyTrackingEnabled = marketing3rdPartyTrackingEnabled;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final boolean getMarketing3rdPartyTrackingEnabled() {
        return this.marketing3rdPartyTrackingEnabled;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MdpssDTO)) {
                return false;
            }
            MdpssDTO mdpssDTO = (MdpssDTO) other;
            if (!Intrinsics.areEqual(this.guid, mdpssDTO.guid)) {
                return false;
            }
            if (this.marketing3rdPartyTrackingEnabled != mdpssDTO.marketing3rdPartyTrackingEnabled) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds 1 for an enabled flag and 0 for a disabled one to 31 * guid.hashCode(). The inner
     * branch only ever sets 0, so a guid hashing to 5 gives 156 when enabled and 155 when
     * disabled.
     */
    public int hashCode() {
        int guidHash = this.guid.hashCode() * 31;
        boolean trackingEnabled = this.marketing3rdPartyTrackingEnabled;
        int trackingHash = 1;
        if (!trackingEnabled) {
            trackingHash = trackingEnabled ? 1 : 0;
        }
        return guidHash + trackingHash;
    }

    public String toString() {
        return "MdpssDTO(guid=" + this.guid + ", marketing3rdPartyTrackingEnabled=" + this.marketing3rdPartyTrackingEnabled + ")";
    }
}
