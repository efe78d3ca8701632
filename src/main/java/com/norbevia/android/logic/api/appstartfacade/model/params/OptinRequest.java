/*
 * Holds the opt-in part of the app-start request, a single nullable registration ID that
 * AppStartFacadeRequestParamBuilder fills in only when the device has one.
 */
package com.norbevia.android.logic.api.appstartfacade.model.params;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptinRequest {

    private String exactTargetDeviceId;

    public OptinRequest(String exactTargetDeviceId) {
        this.exactTargetDeviceId = exactTargetDeviceId;
    }

    public final String getExactTargetDeviceId() {
        return this.exactTargetDeviceId;
    }

    public final void setExactTargetDeviceId(String exactTargetDeviceId) {
        this.exactTargetDeviceId = exactTargetDeviceId;
    }

    public OptinRequest(String exactTargetDeviceId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces the argument with null.
        this((mask & 1) != 0 ? null : exactTargetDeviceId);
    }

    public OptinRequest() {
        // Mask 1 leaves the ID null.
        this(null, 1, null);
    }

    @Override
    public boolean equals(Object object) {
        // The same reference returns true; otherwise two requests match when their IDs are equal
        // or both null.
        if(this != (object)) {
            if(!(object instanceof OptinRequest)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.exactTargetDeviceId, ((OptinRequest)object).exactTargetDeviceId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null ID hashes to 0, in line with the equality rule that two null IDs are equal.
        return this.exactTargetDeviceId == null ? 0 : this.exactTargetDeviceId.hashCode();
    }

    @Override
    public String toString() {
        return "OptinRequest(exactTargetDeviceId=" + this.exactTargetDeviceId + ')';
    }
}
