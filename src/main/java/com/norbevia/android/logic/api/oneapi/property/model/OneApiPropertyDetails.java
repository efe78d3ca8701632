/*
 * Groups three parts of a property's details: location, owner information and registration
 * information. None of them may ever be null. The constructor and the setters reject null, and the
 * masked constructor fills omitted parts with fresh empty instances. The no-argument constructor
 * uses that path to build a fully empty details object. Equality and hashing combine the three
 * parts.
 */
package com.norbevia.android.logic.api.oneapi.property.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to map Property details Section data.
 *
 * @param location property location
 * @param ownerInformation owner information
 * @param registrationInformation registration number and legal text
 */
public final class OneApiPropertyDetails {
    /**
     * The fields are not final and can be replaced, but each setter rejects null, so the fields
     * stay non-null after construction.
     */
    private PropertyLocation location;
    private PropertyOwnerInformation ownerInformation;
    private RegistrationInformation registrationInformation;

    public OneApiPropertyDetails(PropertyLocation location, PropertyOwnerInformation ownerInformation,
            RegistrationInformation registrationInformation) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(ownerInformation, "ownerInformation");
        Intrinsics.checkNotNullParameter(registrationInformation, "registrationInformation");
        this.location = location;
        this.ownerInformation = ownerInformation;
        this.registrationInformation = registrationInformation;
    }

    public final PropertyLocation getLocation() {
        return this.location;
    }

    public final PropertyOwnerInformation getOwnerInformation() {
        return this.ownerInformation;
    }

    public final RegistrationInformation getRegistrationInformation() {
        return this.registrationInformation;
    }

    public final void setLocation(PropertyLocation location) {
        // If the argument is null, the check throws and the current location stays unchanged.
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    public final void setOwnerInformation(PropertyOwnerInformation ownerInformation) {
        Intrinsics.checkNotNullParameter(ownerInformation, "<set-?>");
        this.ownerInformation = ownerInformation;
    }

    public final void setRegistrationInformation(RegistrationInformation registrationInformation) {
        Intrinsics.checkNotNullParameter(registrationInformation, "<set-?>");
        this.registrationInformation = registrationInformation;
    }

    // Replaces the arguments flagged in the mask with empty default instances.
    public OneApiPropertyDetails(PropertyLocation location, PropertyOwnerInformation ownerInformation,
            RegistrationInformation registrationInformation, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 choose the location, the owner information and the registration
        // information. A set bit builds a default part through that class's own masked
        // constructor. Location mask 6 zeroes both coordinates and leaves hideExactLocation false.
        // Owner mask 7 nulls all three strings. Registration mask 3 nulls both strings.
        this((mask & 1) != 0 ? new PropertyLocation(false, 0.0, 0.0, 6, null) : location,
                (mask & 2) != 0 ? new PropertyOwnerInformation(null, null, null, 7, null) : ownerInformation,
                (mask & 4) != 0 ? new RegistrationInformation(null, null, 3, null) : registrationInformation);
    }

    public OneApiPropertyDetails() {
        // Mask 7 sets all three bits, so the null arguments are replaced before the null checks
        // run. Each call creates new part instances, which are equal by value to those of any
        // other empty details object.
        this(null, null, null, 7, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OneApiPropertyDetails)) {
            return false;
        } else {
            OneApiPropertyDetails details = (OneApiPropertyDetails) other;
            if (!Intrinsics.areEqual(this.location, details.location)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ownerInformation, details.ownerInformation)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.registrationInformation, details.registrationInformation);
            }
        }
    }

    public int hashCode() {
        // The hash calls hashCode on each part without a null test, which relies on the rule that
        // the parts are never null.
        return (this.location.hashCode() * 31 + this.ownerInformation.hashCode()) * 31 + this.registrationInformation
            .hashCode();
    }

    public String toString() {
        return "OneApiPropertyDetails(location=" + this.location + ", ownerInformation=" + this.ownerInformation
            + ", registrationInformation=" + this.registrationInformation + ')';
    }
}
