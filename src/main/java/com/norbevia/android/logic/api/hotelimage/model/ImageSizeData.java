/*
 * Holds one size entry as a suffix string plus an int type. Only the suffix can be given at
 * construction. equals, hashCode and toString all look at suffix alone, so two entries with equal
 * suffixes and different types are equal.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSizeData implements Serializable {
    private String suffix;
    /**
     * No constructor sets this field, so it stays 0 until setType is called.
     */
    private int              type;

    public ImageSizeData(String suffix) {
        this.suffix = suffix;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final int getType() {
        return this.type;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public final void setType(int type) {
        this.type = type;
    }

    // Default-argument constructor: bit 1 in mask replaces the suffix with its default.
    public ImageSizeData(String suffix, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the suffix with null.
        this((mask & 1) != 0 ? null : suffix);
    }

    public ImageSizeData() {
        // Mask 1 sets the only bit, so the instance starts with a null suffix.
        this(null, 1, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageSizeData)) {
            return false;
        }
        // Null-safe, so two entries with null suffixes are equal.
        if (!Intrinsics.areEqual(this.suffix, ((ImageSizeData) o).suffix)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String suffix = this.suffix;
        // The hash is the suffix hash alone, and 0 when suffix is null.
        return suffix == null ? 0 : suffix.hashCode();
    }

    @Override
    public String toString() {
        return "ImageSizeData(suffix=" + this.suffix + ")";
    }
}
