/*
 * Holds a category and a description as a serializable value that is compared, hashed and printed
 * by both fields. Outside the class only the description can be read or replaced, and the category
 * is fixed by a constructor.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValueAddedPromotion implements Serializable {
    private String category;
    private String description;

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public ValueAddedPromotion(String category, String description) {
        this.category = category;
        this.description = description;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public ValueAddedPromotion(String category, String description, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : category, (mask & 2) != 0 ? null : description);
    }

    public ValueAddedPromotion() {
        // Mask 3 sets bits 1 and 2, so both fields start as null.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValueAddedPromotion)) {
            return false;
        }
        ValueAddedPromotion promotion = (ValueAddedPromotion) o;
        // Fields are compared in declaration order with null-tolerant equality, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(category, promotion.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, promotion.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String category = this.category;
        // The result is category hash times 31 plus description hash, with 0 for each null field;
        // with both null the result is 0.
        int i = (category == null ? 0 : category.hashCode()) * 31;
        String description = this.description;
        return i + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ValueAddedPromotion(category=" + category + ", description=" + description + ")";
    }
}
