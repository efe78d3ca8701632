/*
 * Groups three nested sections (key facts, travelling or internet, transport and other) into one
 * mutable value object. Any of the three may be null. The mask constructor nulls the chosen
 * arguments before delegating to the full constructor, and the no-argument constructor nulls all
 * three. equals, hashCode and toString delegate to each section's own methods and visit them in
 * constructor order.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AtAGlance {
    private KeyFacts keyFacts;
    private TransportAndOther transportAndOther;
    private TravellingOrInternet travellingOrInternet;

    public AtAGlance() {
        // Mask 7 sets bits 1, 2 and 4, so all three sections start null.
        this(null, null, null, 7, null);
    }

    /**
     * The constructor takes travellingOrInternet before transportAndOther, the reverse of the
     * field declarations. equals, hashCode and toString follow this constructor order.
     */
    public AtAGlance(KeyFacts keyFacts, TravellingOrInternet travellingOrInternet, TransportAndOther transportAndOther) {
        this.keyFacts = keyFacts;
        this.travellingOrInternet = travellingOrInternet;
        this.transportAndOther = transportAndOther;
    }

    public final KeyFacts getKeyFacts() {
        return this.keyFacts;
    }

    public final TransportAndOther getTransportAndOther() {
        return this.transportAndOther;
    }

    public final TravellingOrInternet getTravellingOrInternet() {
        return this.travellingOrInternet;
    }

    public final void setKeyFacts(KeyFacts keyFacts) {
        this.keyFacts = keyFacts;
    }

    public final void setTransportAndOther(TransportAndOther transportAndOther) {
        this.transportAndOther = transportAndOther;
    }

    public final void setTravellingOrInternet(TravellingOrInternet travellingOrInternet) {
        this.travellingOrInternet = travellingOrInternet;
    }

    // Bits set in the mask select the default (null) for the matching argument.
    public AtAGlance(KeyFacts keyFacts, TravellingOrInternet travellingOrInternet, TransportAndOther transportAndOther, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (1 | 4) nulls keyFacts and transportAndOther and keeps
        // travellingOrInternet as passed. The marker argument is never read.
        this((mask & 1) != 0 ? null : keyFacts, (mask & 2) != 0 ? null : travellingOrInternet, (mask & 4) != 0 ? null : transportAndOther);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtAGlance)) {
            return false;
        }
        AtAGlance atAGlance = (AtAGlance) obj;
        // Each section is compared with the null-safe Intrinsics.areEqual, which calls the
        // section's own equals. This result is therefore only as strict as those types' equality.
        if (!Intrinsics.areEqual(this.keyFacts, atAGlance.keyFacts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.travellingOrInternet, atAGlance.travellingOrInternet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportAndOther, atAGlance.transportAndOther)) {
            return false;
        }
        return true;
    }

    /**
     * With section hashes k, t and p, the result is (k * 31 + t) * 31 + p, where any null section
     * counts as 0. All three null gives 0.
     */
    public int hashCode() {
        KeyFacts keyFacts = this.keyFacts;
        int i = 0;
        int hashCode = (keyFacts == null ? 0 : keyFacts.hashCode()) * 31;
        TravellingOrInternet travellingOrInternet = this.travellingOrInternet;
        int hashCode2 = (hashCode + (travellingOrInternet == null ? 0 : travellingOrInternet.hashCode())) * 31;
        TransportAndOther transportAndOther = this.transportAndOther;
        if (transportAndOther != null) {
            i = transportAndOther.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        // Prints each section through its own toString, and a null section prints as null.
        return "AtAGlance(keyFacts=" + this.keyFacts + ", travellingOrInternet=" + this.travellingOrInternet + ", transportAndOther=" + this.transportAndOther + ')';
    }
}
