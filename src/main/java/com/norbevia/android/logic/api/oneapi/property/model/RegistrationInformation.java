/*
 * Holds a property's registration number and the legal text that goes with it. Both values are
 * optional strings. The masked constructor nulls any argument whose bit is set, and the
 * no-argument constructor uses it to produce an instance with both fields null. Equality and
 * hashing cover the two fields in order.
 */
package com.norbevia.android.logic.api.oneapi.property.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to map Property registration related information
 *
 * @param registrationNumber registration number of the property
 * @param legalText          legal text information
 */
public final class RegistrationInformation {
    private final String registrationNumber;
    private final String legalText;

    public RegistrationInformation(String registrationNumber, String legalText) {
        this.registrationNumber = registrationNumber;
        this.legalText = legalText;
    }

    public final String getLegalText() {
        return this.legalText;
    }

    public final String getRegistrationNumber() {
        return this.registrationNumber;
    }

    // Replaces the arguments flagged in the mask with null.
    public RegistrationInformation(String registrationNumber, String legalText, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls registrationNumber and bit 2 nulls legalText. Mask 2, for example, keeps the
        // number and drops the text.
        this((mask & 1) != 0 ? null : registrationNumber, (mask & 2) != 0 ? null : legalText);
    }

    public RegistrationInformation() {
        // Mask 3 sets both bits, so both fields become null.
        this(null, null, 3, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegistrationInformation)) {
            return false;
        } else {
            RegistrationInformation information = (RegistrationInformation) other;
            // Intrinsics.areEqual treats two nulls as equal, so two empty instances compare as
            // equal.
            if (!Intrinsics.areEqual(this.registrationNumber, information.registrationNumber)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.legalText, information.legalText);
            }
        }
    }

    public int hashCode() {
        // A null field adds 0. An instance with both fields null hashes to 0, the same as any
        // other empty instance.
        int result = (this.registrationNumber == null ? 0 : this.registrationNumber.hashCode()) * 31;
        return result + (this.legalText == null ? 0 : this.legalText.hashCode());
    }

    public String toString() {
        return "RegistrationInformation(registrationNumber=" + this.registrationNumber + ", legalText=" + this.legalText
            + ')';
    }
}
