/*
 * Holds the small-print block of a property's details in eight nullable fields: alternative names,
 * a registry number, lists of mandatory fees, optional extras and policies, two Boolean flags and
 * a damage-and-incidentals message. Callers build an instance with the full constructor or the
 * no-argument one. The no-argument constructor routes through the mask constructor with every bit
 * set, so each field starts null. Four fields have a getter and setter; the other four have no
 * accessor here and appear only in toString, equals and hashCode. equals and hashCode cover all
 * eight fields in the same order, so equal instances always hash alike.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Property details *smallprint* section.
 */
public final class SmallPrint {
    private List<String> alternativeNames;
    private String hotelRegistryNumber;
    private List<String> mandatoryFees;
    private List<String> optionalExtras;
    private List<String> policies;
    private Boolean mandatoryTaxesOrFees;
    private Boolean display;
    private String damageAndIncidentalsMessage;

    public SmallPrint() {
        // 255 is binary 11111111, which sets all eight mask bits, so every field is cleared to
        // null regardless of the arguments; the casts only pick this constructor overload.
        this(null, (String) null, (List) null, (List) null, (List) null, (Boolean) null, (Boolean) null, (String) null, 255, (DefaultConstructorMarker) null);
    }

    /**
     * Stores each argument by reference with no copy and no null check. A list passed here stays
     * shared with the caller, so later changes to it show through the getters and change hashCode.
     */
    public SmallPrint(List<String> alternativeNames, String hotelRegistryNumber, List<String> mandatoryFees, List<String> optionalExtras, List<String> policies, Boolean mandatoryTaxesOrFees, Boolean display, String damageAndIncidentalsMessage) {
        this.alternativeNames = alternativeNames;
        this.hotelRegistryNumber = hotelRegistryNumber;
        this.mandatoryFees = mandatoryFees;
        this.optionalExtras = optionalExtras;
        this.policies = policies;
        this.mandatoryTaxesOrFees = mandatoryTaxesOrFees;
        this.display = display;
        this.damageAndIncidentalsMessage = damageAndIncidentalsMessage;
    }

    public final String getDamageAndIncidentalsMessage() {
        return this.damageAndIncidentalsMessage;
    }

    /**
     * Returns the stored list itself, or null when none was set. Mutating the result alters this
     * object and its hash.
     */
    public final List<String> getMandatoryFees() {
        return this.mandatoryFees;
    }

    public final List<String> getOptionalExtras() {
        return this.optionalExtras;
    }

    public final List<String> getPolicies() {
        return this.policies;
    }

    /**
     * Replaces the reference. Doing this while the instance is a key in a hash-based collection
     * changes its hashCode and strands the entry.
     */
    public final void setMandatoryFees(List<String> mandatoryFees) {
        this.mandatoryFees = mandatoryFees;
    }

    public final void setOptionalExtras(List<String> optionalExtras) {
        this.optionalExtras = optionalExtras;
    }

    public final void setPolicies(List<String> policies) {
        this.policies = policies;
    }

    public final void setDamageAndIncidentalsMessage(String damageAndIncidentalsMessage) {
        this.damageAndIncidentalsMessage = damageAndIncidentalsMessage;
    }

    public String toString() {
        return "SmallPrint(alternativeNames=" + this.alternativeNames + ", hotelRegistryNumber=" + this.hotelRegistryNumber + ", mandatoryFees=" + this.mandatoryFees + ", optionalExtras=" + this.optionalExtras + ", policies=" + this.policies + ", mandatoryTaxesOrFees=" + this.mandatoryTaxesOrFees + ", display=" + this.display + ", damageAndIncidentalsMessage=" + this.damageAndIncidentalsMessage + ")";
    }

    @Override
    public int hashCode() {
        // Builds the hash as a base-31 polynomial over the fields in declaration order, and a null
        // field contributes 0. For example, all-null gives 0; only alternativeNames set with hash
        // 5 gives 5·31^7, with int overflow wrapping silently.
        int result = this.alternativeNames != null ? this.alternativeNames.hashCode() : 0;
        result = result * 31 + (this.hotelRegistryNumber != null ? this.hotelRegistryNumber.hashCode() : 0);
        result = result * 31 + (this.mandatoryFees != null ? this.mandatoryFees.hashCode() : 0);
        result = result * 31 + (this.optionalExtras != null ? this.optionalExtras.hashCode() : 0);
        result = result * 31 + (this.policies != null ? this.policies.hashCode() : 0);
        result = result * 31 + (this.mandatoryTaxesOrFees != null ? this.mandatoryTaxesOrFees.hashCode() : 0);
        result = result * 31 + (this.display != null ? this.display.hashCode() : 0);
        result = result * 31 + (this.damageAndIncidentalsMessage != null ? this.damageAndIncidentalsMessage.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for a null argument.
        if (!(o instanceof SmallPrint)) {
            return false;
        }
        SmallPrint print = (SmallPrint) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
        // value. For lists this compares element by element in order.
        if (!Intrinsics.areEqual(this.alternativeNames, print.alternativeNames)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelRegistryNumber, print.hotelRegistryNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mandatoryFees, print.mandatoryFees)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionalExtras, print.optionalExtras)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policies, print.policies)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mandatoryTaxesOrFees, print.mandatoryTaxesOrFees)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, print.display)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.damageAndIncidentalsMessage, print.damageAndIncidentalsMessage)) {
            return false;
        }
        return true;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public SmallPrint(List alternativeNames, String hotelRegistryNumber, List mandatoryFees, List optionalExtras, List policies, Boolean mandatoryTaxesOrFees, Boolean display, String damageAndIncidentalsMessage, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for alternativeNames to 128 for
        // damageAndIncidentalsMessage; for example, mask 6 clears hotelRegistryNumber and
        // mandatoryFees. The marker argument is ignored and only keeps this signature distinct.
        this((mask & 1) != 0 ? null : alternativeNames,
                (mask & 2) != 0 ? null : hotelRegistryNumber,
                (mask & 4) != 0 ? null : mandatoryFees,
                (mask & 8) != 0 ? null : optionalExtras,
                (mask & 16) != 0 ? null : policies,
                (mask & 32) != 0 ? null : mandatoryTaxesOrFees,
                (mask & 64) != 0 ? null : display,
                (mask & 128) != 0 ? null : damageAndIncidentalsMessage);
    }
}
