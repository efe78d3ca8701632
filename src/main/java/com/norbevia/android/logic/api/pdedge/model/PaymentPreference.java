/*
 * Pairs a required Options object with an optional map of string room-tracking entries. The
 * constructor and setter reject a null options, and the mask constructor substitutes a new
 * Options() when options is defaulted, so getOptions never returns null while roomTracking may be
 * null. equals and hashCode rely on the map's own equals and hashCode, which under the Map
 * contract compare and hash entries whatever the map's implementation class.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentPreference implements Serializable {
    private Options options;
    private Map<String, String> roomTracking;

    public PaymentPreference(Options options, Map<String, String> roomTracking) {
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;
        this.roomTracking = roomTracking;
    }

    public final Options getOptions() {
        return this.options;
    }

    public final Map<String, String> getRoomTracking() {
        return this.roomTracking;
    }

    public final void setOptions(Options options) {
        Intrinsics.checkNotNullParameter(options, "<set-?>");
        this.options = options;
    }

    public final void setRoomTracking(Map<String, String> roomTracking) {
        this.roomTracking = roomTracking;
    }

    // Bits of i mark the arguments that take their default value.
    public PaymentPreference(Options options, Map roomTracking, int mask, DefaultConstructorMarker marker) {
        // Mask 3 from the no-argument constructor sets both bits, giving a fresh Options() and a
        // null roomTracking.
        this((mask & 1) != 0 ? new Options() : options, (mask & 2) != 0 ? null : roomTracking);
    }

    public PaymentPreference() {
        this(null, null, 3, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentPreference)) {
            return false;
        }
        PaymentPreference paymentPreference = (PaymentPreference) obj;
        if (!Intrinsics.areEqual(this.options, paymentPreference.options)) {
            return false;
        }
        return Intrinsics.areEqual(this.roomTracking, paymentPreference.roomTracking);
    }

    /**
     * The result is the options hash times 31, plus the map hash or plus 0 when roomTracking is
     * null. An empty map also hashes to 0, so it and a null map hash alike even though equals
     * tells them apart.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = this.options.hashCode() * 31;
        Map<String, String> roomTracking = this.roomTracking;
        if (roomTracking != null) {
            i = roomTracking.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "PaymentPreference(options=" + this.options + ", roomTracking=" + this.roomTracking + ')';
    }
}
