/*
 * Mutable Parcelable description of where a search should look: a current-location flag, a typed
 * destination name, optional destination, hotel and landmark ids, the autosuggest kind that
 * produced it, coordinates and a resolved-location string. Instances come from the full
 * constructor, the default-filling mask constructor, the copy constructor, the no-arg constructor,
 * or Builder. writeToParcel and CREATOR must agree on field order and on the 0/1 presence ints
 * written before each nullable id and the enum. equals and hashCode cover all eight fields.
 */
package com.norbevia.android.logic.api.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.geo.GeoCoordinates;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationParams implements Parcelable {

    public static final Parcelable.Creator<DestinationParams> CREATOR = new Parcelable.Creator<DestinationParams>() {

        @Override
        public DestinationParams createFromParcel(Parcel parcelIn) {
            // Throws if the parcel is null.
            Intrinsics.checkNotNullParameter(parcelIn, "parcel");

            // Java evaluates these arguments left to right, which matches the write order. Each
            // nullable value is read as a presence int, and the value follows only when that int
            // is non-zero. For example, a destinationId of 42 arrives as int 1 then long 42, while
            // null arrives as int 0 alone. The enum comes back by constant name through valueOf,
            // which throws if no constant has that name.
            return new DestinationParams(
                    parcelIn.readInt() != 0, parcelIn.readString(),
                    parcelIn.readInt() == 0 ? null : Long.valueOf(parcelIn.readLong()),
                    parcelIn.readInt() == 0 ? null : Long.valueOf(parcelIn.readLong()),
                    parcelIn.readInt() == 0 ? null : AutoSuggestUsages.valueOf(parcelIn.readString()),
                    (GeoCoordinates) parcelIn.readSerializable(), parcelIn.readString(),
                    parcelIn.readInt() == 0 ? null : Long.valueOf(parcelIn.readLong()));
        }


        @Override
        public DestinationParams[] newArray(int i) {
            return new DestinationParams[i];
        }
    };

    private boolean isUseCurrentLocation;

    /**
     * Backs both getDestination and getDestinationName.
     */
    private String destinationName;

    private Long destinationId;

    private Long hotelId;

    private AutoSuggestUsages autoSuggestUsage;

    private GeoCoordinates location;

    private String resolvedLocation;

    private Long landmarkId;

    public DestinationParams(boolean isUseCurrentLocation, String destinationName, Long destinationId, Long hotelId, AutoSuggestUsages autoSuggestUsage, GeoCoordinates location, String resolvedLocation, Long landmarkId) {
        this.isUseCurrentLocation = isUseCurrentLocation;
        this.destinationName = destinationName;
        this.destinationId = destinationId;
        this.hotelId = hotelId;
        this.autoSuggestUsage = autoSuggestUsage;
        this.location = location;
        this.resolvedLocation = resolvedLocation;
        this.landmarkId = landmarkId;
    }

    public final AutoSuggestUsages getAutoSuggestUsage() {
        return this.autoSuggestUsage;
    }

    /**
     * Returns the same field as getDestinationName.
     */
    public final String getDestination() {
        return this.destinationName;
    }

    public final Long getDestinationId() {
        return this.destinationId;
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public final Long getHotelId() {
        return this.hotelId;
    }

    public final Long getLandmarkId() {
        return this.landmarkId;
    }

    public final GeoCoordinates getLocation() {
        return this.location;
    }

    public final String getResolvedLocation() {
        return this.resolvedLocation;
    }

    public final boolean isUseCurrentLocation() {
        return this.isUseCurrentLocation;
    }

    public final void setAutoSuggestUsage(AutoSuggestUsages autoSuggestUsages) {
        this.autoSuggestUsage = autoSuggestUsages;
    }

    /**
     * Sets the destination name and clears the previously resolved location.
     */
    public final void setDestination(String destination) {
        this.destinationName = destination;
        this.resolvedLocation = null;
    }

    public final void setDestinationId(Long locationId) {
        this.destinationId = locationId;
    }

    /**
     * Unlike setDestination, this keeps resolvedLocation as it is. Builder.destinationName uses
     * this setter.
     */
    public final void setDestinationName(String name) {
        this.destinationName = name;
    }

    public final void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public final void setLandmarkId(Long landmarkId) {
        this.landmarkId = landmarkId;
    }

    public final void setLocation(GeoCoordinates location) {
        this.location = location;
    }

    public final void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

    public final void setUseCurrentLocation(boolean setCurrentAsCurrentLocation) {
        this.isUseCurrentLocation = setCurrentAsCurrentLocation;
    }

    // Each bit of defaultsMask selects the default value for the matching parameter
    public DestinationParams(boolean isUseCurrentLocation, String destinationName, Long destinationId, Long hotelId, AutoSuggestUsages autoSuggestUsage, GeoCoordinates location, String resolvedLocation, Long landmarkId, int defaultsMask, DefaultConstructorMarker marker) {
        // The bits follow parameter order, from 1 for the flag up to 128 for landmarkId. Only
        // autoSuggestUsage has a non-null default, NO_AUTOSUGGEST. For example, mask 16 keeps
        // every argument but replaces autoSuggestUsage with NO_AUTOSUGGEST. Mask 255 defaults all
        // eight fields.
        this((defaultsMask & 1) != 0 ? false : isUseCurrentLocation, (defaultsMask & 2) != 0 ? (String) null : destinationName, (defaultsMask & 4) != 0 ? (Long) null : destinationId, (defaultsMask & 8) != 0 ? (Long) null : hotelId, (defaultsMask & 16) != 0 ? AutoSuggestUsages.NO_AUTOSUGGEST : autoSuggestUsage, (defaultsMask & 32) != 0 ? (GeoCoordinates) null : location, (defaultsMask & 64) != 0 ? (String) null : resolvedLocation, (defaultsMask & 128) != 0 ? (Long) null : landmarkId);
    }

    /**
     * Starts from every default (mask 255) and then copies each field of other when other is
     * non-null. A null other gives the default instance. The copy is shallow, so location refers
     * to the same GeoCoordinates object as other's.
     */
    public DestinationParams(DestinationParams other) {
        this(false, null, null,
                null, null, null, null, null, 255,
                null);
        if (other != null) {
            this.isUseCurrentLocation = other.isUseCurrentLocation;
            this.destinationName = other.destinationName;
            this.destinationId = other.destinationId;
            this.hotelId = other.hotelId;
            this.autoSuggestUsage = other.autoSuggestUsage;
            this.location = other.location;
            this.resolvedLocation = other.resolvedLocation;
            this.landmarkId = other.landmarkId;
        }

    }

    /**
     * Gives a flag of false, an autoSuggestUsage of NO_AUTOSUGGEST, and null for every other
     * field. The eight-argument constructor called with nulls leaves autoSuggestUsage null
     * instead.
     */
    public DestinationParams() {
        this(false, null, null, null, null, null, null, null, 255, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DestinationParams)) {
            return false;
        } else {
            DestinationParams params = (DestinationParams) other;
            if (this.isUseCurrentLocation != params.isUseCurrentLocation) {
                return false;
            } else if (!Intrinsics.areEqual(this.destinationName, params.destinationName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.destinationId, params.destinationId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hotelId, params.hotelId)) {
                return false;
            } else if (this.autoSuggestUsage != params.autoSuggestUsage) {
                return false;
            } else if (!Intrinsics.areEqual(this.location, params.location)) {
                return false;
            } else if (!Intrinsics.areEqual(this.resolvedLocation, params.resolvedLocation)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.landmarkId, params.landmarkId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for the flag, then folds in each field with multiplier 31, in the
        // same order as equals, with null adding 0. If only the flag is true, the result is 1
        // multiplied by 31 seven times in wrapping int arithmetic. The enum's hash is its identity
        // hash, so values differ from one process to the next.
        int result = this.isUseCurrentLocation ? 1 : 0;
        result = result * 31 + (this.destinationName != null ? this.destinationName.hashCode() : 0);
        result = result * 31 + (this.destinationId != null ? this.destinationId.hashCode() : 0);
        result = result * 31 + (this.hotelId != null ? this.hotelId.hashCode() : 0);
        result = result * 31 + (this.autoSuggestUsage != null ? this.autoSuggestUsage.hashCode() : 0);
        result = result * 31 + (this.location != null ? this.location.hashCode() : 0);
        result = result * 31 + (this.resolvedLocation != null ? this.resolvedLocation.hashCode() : 0);
        return result * 31 + (this.landmarkId != null ? this.landmarkId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DestinationParams(isUseCurrentLocation=" + this.isUseCurrentLocation + ", destinationName=" + this.destinationName + ", destinationId=" + this.destinationId + ", hotelId=" + this.hotelId + ", autoSuggestUsage=" + this.autoSuggestUsage + ", location=" + this.location + ", resolvedLocation=" + this.resolvedLocation + ", landmarkId=" + this.landmarkId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order here must match the argument order in CREATOR's createFromParcel
        // exactly.
        out.writeInt(this.isUseCurrentLocation ? 1 : 0);
        out.writeString(this.destinationName);
        // A nullable Long is written as int 0, or as int 1 followed by the long, so the reader
        // knows whether a long follows.
        if (this.destinationId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.destinationId.longValue());
        }

        if (this.hotelId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.hotelId.longValue());
        }

        if (this.autoSuggestUsage == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Writes the constant's name rather than its ordinal, and valueOf reads it back.
            out.writeString(this.autoSuggestUsage.name());
        }

        // Written with Java serialization; null is written as null and read back as null.
        out.writeSerializable(this.location);
        out.writeString(this.resolvedLocation);
        if (this.landmarkId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.landmarkId.longValue());
        }

    }

    /**
     * Wraps one DestinationParams created with every default and changes it through chained
     * setters. build returns that same instance rather than a copy. Builder calls made after build
     * still change the object already returned.
     */
    public static final class Builder {
        /**
         * Static holder whose createBuilder returns a new Builder on each call.
         * Builder.createBuilder delegates to it.
         */
        public static final DestinationParams.Builder.Companion Companion = new DestinationParams.Builder.Companion(null);
        private final DestinationParams paramsConstruct = new DestinationParams(false, null, null, null, null, null, null, null, 255, null);

        public final DestinationParams build() {
            return this.paramsConstruct;
        }

        public final DestinationParams.Builder destinationName(String value) {
            // Goes through setDestinationName, so resolvedLocation is left alone and stays null on
            // a fresh builder.
            this.paramsConstruct.setDestinationName(value);
            return this;
        }

        public final DestinationParams.Builder destinationId(Long value) {
            this.paramsConstruct.setDestinationId(value);
            return this;
        }

        public final DestinationParams.Builder hotelId(Long value) {
            this.paramsConstruct.setHotelId(value);
            return this;
        }

        public final DestinationParams.Builder useCurrentLocation(boolean value) {
            this.paramsConstruct.setUseCurrentLocation(value);
            return this;
        }

        public static final DestinationParams.Builder createBuilder() {
            return Companion.createBuilder();
        }

        public static final class Companion {
            private Companion() {
            }

            public final DestinationParams.Builder createBuilder() {
                return new DestinationParams.Builder();
            }

            /**
             * Lets the outer class create the Companion, passing null for the marker, which is
             * ignored.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

}
