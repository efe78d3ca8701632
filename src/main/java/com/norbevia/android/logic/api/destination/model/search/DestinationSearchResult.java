/*
 * A mutable, serializable holder for one destination search hit: a result string, a destination
 * name, coordinates and a list of images. Any field may be null, and every field can be replaced
 * through its setter. Equality and hashing take all four fields into account. Because the fields
 * are mutable, equals and hashCode can change after any setter runs.
 */
package com.norbevia.android.logic.api.destination.model.search;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationSearchResult implements Serializable {
    private String result;
    private String destinationName;
    private Coordinates coordinates;
    /**
     * The declared type is a wildcard list, so any list of an Image subtype can be stored without
     * copying it.
     */
    private List<? extends Image> images;

    public DestinationSearchResult(String result, String destinationName, Coordinates coordinates,
                                   List<? extends Image> images) {
        this.result = result;
        this.destinationName = destinationName;
        this.coordinates = coordinates;
        this.images = images;
    }

    public final Coordinates getCoordinates() {
        return coordinates;
    }

    public final String getDestinationName() {
        return destinationName;
    }

    /**
     * Returns the stored list itself, only cast to List<Image>, so changes made through it show up
     * in this object.
     */
    public final List<Image> getImages() {
        return (List<Image>) images;
    }

    public final String getResult() {
        return result;
    }

    public final void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public final void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public final void setImages(List<? extends Image> images) {
        this.images = images;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public DestinationSearchResult(String result, String destinationName, Coordinates coordinates, List images, int mask, DefaultConstructorMarker marker) {
        // Worked mask example: a mask of 5 (bits 1 and 4) nulls result and coordinates but keeps
        // destinationName and images, and a mask of 15 nulls all four.
        this((mask & 1) != 0 ? (String) null : result, (mask & 2) != 0 ? (String) null : destinationName, (mask & 4) != 0 ? (Coordinates) null : coordinates, (mask & 8) != 0 ? (List) null : images);
    }

    /**
     * Passing 15 sets all four mask bits, so each field starts null whatever arguments are given
     * here.
     */
    public DestinationSearchResult() {
        this((String) null, (String) null, (Coordinates) null, (List) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DestinationSearchResult)) {
            return false;
        } else {
            DestinationSearchResult other = (DestinationSearchResult) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
            // default-constructed instances compare equal.
            if (!Intrinsics.areEqual(this.result, other.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.destinationName, other.destinationName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coordinates, other.coordinates)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.images, other.images);
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes ((h(result) * 31 + h(destinationName)) * 31 + h(coordinates)) * 31 + h(images),
        // where a null field counts as 0. For example, a default-constructed instance hashes to 0.
        int imagesHash = 0;
        String text = this.result;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        hash *= 31;
        text = this.destinationName;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        Coordinates coordinates = this.coordinates;
        if (coordinates != null) {
            fieldHash = coordinates.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        List imageList = this.images;
        if (imageList != null) {
            imagesHash = imageList.hashCode();
        }

        return hash + imagesHash;
    }

    @Override
    public String toString() {
        return "DestinationSearchResult(result=" + this.result + ", destinationName=" + this.destinationName + ", coordinates=" + this.coordinates + ", images=" + this.images + ")";
    }
}
