/*
 * Mutable model of one recommended destination: a numeric id, a name and a list of Image entries.
 * All three constructors end in the three-argument one, and equals, hashCode and toString each
 * cover those same three fields in the same order.
 */
package com.norbevia.android.logic.api.destination.model.recommendation;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendedDestination {
    private long destinationId;
    private String destinationName;
    /**
     * The constructor, getter and setter pass this list reference through without copying it.
     */
    private List<Image> image;

    public RecommendedDestination(long destinationId, String destinationName, List<Image> image) {
        this.destinationId = destinationId;
        this.destinationName = destinationName;
        this.image = image;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default (0 or null).
    public RecommendedDestination(long destinationId, String destinationName, List<Image> image, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: defaultsMask 0x06 nulls destinationName and image while keeping destinationId;
        // bit 0x01 alone resets destinationId to 0. The marker is not read.
        this((defaultsMask & 1) != 0 ? 0L : destinationId, (defaultsMask & 2) != 0 ? null : destinationName, (defaultsMask & 4) != 0 ? null : image);
    }

    public RecommendedDestination() {
        // An instance built this way has id 0 and a null name and image.
        this(0L, null, null);
    }

    /**
     * @return The destinationId
     */
    public long getDestinationId() {
        return destinationId;
    }

    /**
     * @return The destinationName
     */
    public String getDestinationName() {
        return destinationName;
    }

    /**
     * @return The image
     */
    public List<Image> getImage() {
        return image;
    }

    /**
     * Sets the destinationId
     *
     * @param destinationId The destinationId
     */
    public void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

    /**
     * Sets the destinationName
     *
     * @param destinationName The destinationName
     */
    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * Sets the image
     *
     * @param image The image
     */
    public void setImage(List<Image> image) {
        this.image = image;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendedDestination)) {
            return false;
        }
        RecommendedDestination recommendedDestination = (RecommendedDestination) other;
        // Compared as a primitive long, so no boxing or null case arises.
        if (this.destinationId != recommendedDestination.destinationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationName, recommendedDestination.destinationName)) {
            return false;
        }
        // When image is non-null this uses List.equals, which compares elements pairwise in order;
        // null matches only null.
        return Intrinsics.areEqual(this.image, recommendedDestination.image);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR. Example: id 5 with null name and
        // image gives 5*31 = 155, then 155*31 = 4805 after the name, plus 0, returning 4805.
        int hashAfterId = Long.hashCode(this.destinationId) * 31;
        String destinationName = this.destinationName;
        int hashAfterName = (hashAfterId + (destinationName == null ? 0 : destinationName.hashCode())) * 31;
        List<Image> image = this.image;
        return hashAfterName + (image == null ? 0 : image.hashCode());
    }

    public String toString() {
        return "RecommendedDestination(destinationId=" + this.destinationId + ", destinationName=" + this.destinationName + ", image=" + this.image + ')';
    }

}
