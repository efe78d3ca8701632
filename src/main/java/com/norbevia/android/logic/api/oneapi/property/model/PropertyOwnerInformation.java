/*
 * Holds three optional strings for the owner section of a property: a section title, a host type
 * and a legal text. The masked constructor nulls any argument whose bit is set. The no-argument
 * constructor uses mask 7 to produce an instance with all fields null. Equality and hashing treat
 * null as a regular value.
 */
package com.norbevia.android.logic.api.oneapi.property.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to map Property Owner related information.
 *
 * @param sectionTitle Title of the owner information section
 * @param hostType     Type of the host
 * @param legalText    legal text information
 */
public final class PropertyOwnerInformation {
    private final String sectionTitle;
    private final String hostType;
    private final String legalText;

    public PropertyOwnerInformation(String sectionTitle, String hostType, String legalText) {
        this.sectionTitle = sectionTitle;
        this.hostType = hostType;
        this.legalText = legalText;
    }

    public final String getHostType() {
        return this.hostType;
    }

    public final String getLegalText() {
        return this.legalText;
    }

    public final String getSectionTitle() {
        return this.sectionTitle;
    }

    // Replaces the arguments flagged in the mask with null.
    public PropertyOwnerInformation(String sectionTitle, String hostType, String legalText, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 stand for sectionTitle, hostType and legalText. For example, mask 5
        // nulls the title and the legal text but keeps hostType.
        this((mask & 1) != 0 ? null : sectionTitle, (mask & 2) != 0 ? null : hostType,
                (mask & 4) != 0 ? null : legalText);
    }

    public PropertyOwnerInformation() {
        // Mask 7 sets every bit, so all three fields end up null.
        this(null, null, null, 7, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PropertyOwnerInformation)) {
            return false;
        } else {
            PropertyOwnerInformation information = (PropertyOwnerInformation) other;
            // Two nulls count as equal, so two empty instances are equal.
            if (!Intrinsics.areEqual(this.sectionTitle, information.sectionTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hostType, information.hostType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.legalText, information.legalText);
            }
        }
    }

    public int hashCode() {
        // A null field adds 0. An instance with all fields null therefore hashes to (0 * 31 + 0) *
        // 31 + 0 = 0.
        int result = (this.sectionTitle == null ? 0 : this.sectionTitle.hashCode()) * 31;
        result = (result + (this.hostType == null ? 0 : this.hostType.hashCode())) * 31;
        return result + (this.legalText == null ? 0 : this.legalText.hashCode());
    }

    public String toString() {
        return "PropertyOwnerInformation(sectionTitle=" + this.sectionTitle + ", hostType=" + this.hostType
            + ", legalText=" + this.legalText + ')';
    }
}
