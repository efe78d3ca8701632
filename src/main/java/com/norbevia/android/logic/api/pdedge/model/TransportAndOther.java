/*
 * Combines a nested Transport with two nullable lists, other information and other inclusions.
 * Equality and hashing delegate to Transport's own equals and hashCode, so two instances match
 * only when the nested transport lists also match. otherInclusions has no getter or setter; it is
 * set only through a constructor and takes part in toString, equals and hashCode. There is no
 * no-argument constructor; an all-null instance needs the mask constructor with 7.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransportAndOther {
    private List<String> otherInformation;
    private List<String> otherInclusions;
    private Transport transport;

    /**
     * Stores all three references as given; a null transport is allowed and is handled in hashCode
     * and equals.
     */
    public TransportAndOther(Transport transport, List<String> otherInformation, List<String> otherInclusions) {
        this.transport = transport;
        this.otherInformation = otherInformation;
        this.otherInclusions = otherInclusions;
    }

    public final List<String> getOtherInformation() {
        return this.otherInformation;
    }

    /**
     * Returns the nested Transport itself, so edits made through its setters change this object's
     * hash and equality too.
     */
    public final Transport getTransport() {
        return this.transport;
    }

    public final void setOtherInformation(List<String> list) {
        this.otherInformation = list;
    }

    /**
     * Replacing the transport changes hashCode; do not do this while the instance is a key in a
     * hash-based collection.
     */
    public final void setTransport(Transport transport) {
        this.transport = transport;
    }

    public String toString() {
        return "TransportAndOther(transport=" + this.transport + ", otherInformation=" + this.otherInformation + ", otherInclusions=" + this.otherInclusions + ")";
    }

    public int hashCode() {
        int transportHash;
        if (this.transport != null) {
            // Delegates to Transport.hashCode, so the result depends on all three nested transport
            // lists.
            transportHash = this.transport.hashCode();
        } else {
            transportHash = 0;
        }
        int informationHash;
        if (this.otherInformation != null) {
            informationHash = this.otherInformation.hashCode();
        } else {
            informationHash = 0;
        }
        int inclusionsHash = 0;
        if (this.otherInclusions != null) {
            inclusionsHash = this.otherInclusions.hashCode();
        }

        // Uses the same base-31 scheme with nulls as 0; for example, a null transport, information
        // hash 4 and inclusions hash 1 give (0·31+4)·31+1 = 125.
        return (transportHash * 31 + informationHash) * 31 + inclusionsHash;
    }

    public boolean equals(Object o) {
        // Identity and a full three-field match both reach the final return true; any mismatch or
        // a wrong type returns false earlier.
        if (this != o) {
            if (!(o instanceof TransportAndOther)) {
                return false;
            }

            TransportAndOther other = (TransportAndOther) o;
            // areEqual calls Transport.equals here, which compares the nested lists field by
            // field.
            if (!Intrinsics.areEqual(this.transport, other.transport)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.otherInformation, other.otherInformation)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.otherInclusions, other.otherInclusions)) {
                return false;
            }
        }

        return true;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public TransportAndOther(Transport transport, List otherInformation, List otherInclusions, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears transport, bit 2 otherInformation and bit 4 otherInclusions.
        this((mask & 1) != 0 ? null : transport,
                (mask & 2) != 0 ? null : otherInformation,
                (mask & 4) != 0 ? null : otherInclusions);
    }

}
