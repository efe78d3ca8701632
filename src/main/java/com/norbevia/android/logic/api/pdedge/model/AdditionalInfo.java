/*
 * Holds an optional description and details pair as a mutable, serializable holder in which both
 * fields may be null. The no-argument constructor passes mask 3, so both fields start null.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Neither equals nor hashCode is overridden, so two instances with the same content compare
 * unequal and hash by identity.
 */
public final class AdditionalInfo implements Serializable {
    private String description;
    private Details details;

    public AdditionalInfo() {
        this(null, null, 3, null);
    }

    public AdditionalInfo(String description, Details details) {
        this.description = description;
        this.details = details;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Details getDetails() {
        return this.details;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDetails(Details details) {
        this.details = details;
    }

    // Bits set in the mask select the default (null) for the matching argument.
    public AdditionalInfo(String description, Details details, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? null : details);
    }
}
