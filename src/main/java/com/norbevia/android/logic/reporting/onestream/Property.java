/*
 * Immutable value describing one listed property by id, image id, rank and algorithm. Unlike the
 * other request classes it does no null checks, so propertyId, imageId and algorithm may be null,
 * and equals and hashCode handle that case.
 */
package com.norbevia.android.logic.reporting.onestream;

import kotlin.jvm.internal.Intrinsics;

public final class Property {

    /**
     * Boxed Long, so an absent id is null rather than a sentinel number.
     */
    private final Long propertyId;
    private final String imageId;
    private final int rank;
    private final Algorithm algorithm;

    public Property(Long propertyId, String imageId, int rank, Algorithm algorithm) {
        this.propertyId = propertyId;
        this.imageId = imageId;
        this.rank = rank;
        this.algorithm = algorithm;
    }

    public final Algorithm getAlgorithm() {
        return this.algorithm;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final Long getPropertyId() {
        return this.propertyId;
    }

    public final int getRank() {
        return this.rank;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Property)) return false;
        Property property = (Property) other;
        if (!Intrinsics.areEqual(this.propertyId, property.propertyId)) return false;
        if (!Intrinsics.areEqual(this.imageId, property.imageId)) return false;
        // rank is primitive, so it is compared with != rather than areEqual.
        if (this.rank != property.rank) return false;
        if (!Intrinsics.areEqual(this.algorithm, property.algorithm)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0. Example: all three nullable fields null and rank 3 give 0,
        // then 0, then 0*31+3 = 3, then 3*31+0 = 93.
        int result = this.propertyId == null ? 0 : this.propertyId.hashCode();
        result = result * 31 + (this.imageId == null ? 0 : this.imageId.hashCode());
        result = result * 31 + Integer.hashCode(this.rank);
        result = result * 31 + (this.algorithm == null ? 0 : this.algorithm.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Property(propertyId=" + this.propertyId + ", imageId=" + this.imageId + ", rank=" + this.rank + ", algorithm=" + this.algorithm + ")";
    }
}
