/*
 * Groups three nullable lists of transport notes: transfers, parking and offsite transfer. The
 * constructor takes them in that order, which differs from the field declaration order. toString,
 * hashCode, equals and the mask constructor all use the constructor order, so any new field must
 * be added to each of them in the same position. Every field can be replaced through a setter,
 * which also changes the hash.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Transport {
    private List<String> offsiteTransfer;
    private List<String> parking;
    private List<String> transfers;

    public Transport() {
        // Mask 7 sets bits 1, 2 and 4, which clears all three lists, so every field starts null.
        this((List) null, (List) null, (List) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Keeps the list references without copying, so lists passed here stay shared with the caller.
     */
    public Transport(List<String> transfers, List<String> parking, List<String> offsiteTransfer) {
        this.transfers = transfers;
        this.parking = parking;
        this.offsiteTransfer = offsiteTransfer;
    }

    /**
     * Returns the stored list or null; it is not a defensive copy.
     */
    public final List<String> getOffsiteTransfer() {
        return this.offsiteTransfer;
    }

    public final List<String> getParking() {
        return this.parking;
    }

    public final List<String> getTransfers() {
        return this.transfers;
    }

    public final void setOffsiteTransfer(List<String> list) {
        this.offsiteTransfer = list;
    }

    /**
     * Swapping a list changes hashCode, so avoid this while the instance sits in a hash set or is
     * used as a map key.
     */
    public final void setParking(List<String> list) {
        this.parking = list;
    }

    public final void setTransfers(List<String> list) {
        this.transfers = list;
    }

    public String toString() {
        return "Transport(transfers=" + this.transfers + ", parking=" + this.parking + ", offsiteTransfer=" + this.offsiteTransfer + ")";
    }

    public int hashCode() {
        int transfersHash = this.transfers != null ? this.transfers.hashCode() : 0;
        int parkingHash = this.parking != null ? this.parking.hashCode() : 0;
        int offsiteHash = this.offsiteTransfer != null ? this.offsiteTransfer.hashCode() : 0;
        // For example, a transfers hash of 2, null parking and an offsiteTransfer hash of 3 gives
        // (2·31+0)·31+3 = 1925.
        return (transfersHash * 31 + parkingHash) * 31 + offsiteHash;
    }

    public boolean equals(Object o) {
        Transport transport;
        // Identity returns true at once. Otherwise the fields are compared in constructor order,
        // and the first mismatch returns false.
        if (this != o) {
            if (!(o instanceof Transport)) {
                return false;
            }
            transport = (Transport) o;
            if (!Intrinsics.areEqual(this.transfers, transport.transfers)) {
                return false;
            }
            else {
                if (!Intrinsics.areEqual(this.parking, transport.parking)) {
                    return false;
                }
                else if (!Intrinsics.areEqual(this.offsiteTransfer, transport.offsiteTransfer)) {
                    return false;
                }
                else {
                    return true;
                }
            }
        } else {
            return true;
        }

    }

    // Every argument whose bit is set in mask is replaced by null.
    public Transport(List transfers, List parking, List offsiteTransfer, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears transfers, bit 2 clears parking and bit 4 clears offsiteTransfer, matching
        // parameter order.
        this((mask & 1) != 0 ? null : transfers,
                (mask & 2) != 0 ? null : parking,
                (mask & 4) != 0 ? null : offsiteTransfer);
    }

}
