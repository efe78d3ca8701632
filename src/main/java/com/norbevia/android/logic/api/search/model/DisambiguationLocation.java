/*
 * Mutable candidate place offered when a search term needs disambiguation. It holds a name, a
 * resolved-location string, optional destination and hotel ids, coordinates and a
 * DisambiguationType. It can travel by Java serialization or as a Parcelable. CREATOR calls the
 * Parcel constructor, which must read fields in the order writeToParcel writes them. equals and
 * hashCode use all six fields.
 */
package com.norbevia.android.logic.api.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;

public class DisambiguationLocation implements Serializable, Parcelable {
    private Long destinationId;
    private String name;
    private String resolvedLocation;
    private Long hotelId;
    private GeoCoordinates geolocation;
    private DisambiguationType type;

    /**
     * Leaves every field null.
     */
    public DisambiguationLocation() {
    }

    public DisambiguationLocation(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DisambiguationLocation that = (DisambiguationLocation) o;

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (resolvedLocation != null ? !resolvedLocation.equals(that.resolvedLocation) : that.resolvedLocation != null) {
            return false;
        }
        if (destinationId != null ? !destinationId.equals(that.destinationId) : that.destinationId != null) {
            return false;
        }
        // Enum values are compared by identity, which also matches two nulls.
        if (type != that.type) {
            return false;
        }
        if (geolocation != null ? !geolocation.equals(that.geolocation) : that.geolocation != null) {
            return false;
        }
        return hotelId != null ? hotelId.equals(that.hotelId) : that.hotelId == null;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public GeoCoordinates getGeolocation() {
        return geolocation;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public String getName() {
        return name;
    }

    public String getResolvedLocation() {
        return resolvedLocation;
    }

    public DisambiguationType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, each multiplied in with 31 and with null adding 0.
        // type adds its enum identity hash, which changes between processes.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (resolvedLocation != null ? resolvedLocation.hashCode() : 0);
        result = 31 * result + (destinationId != null ? destinationId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (geolocation != null ? geolocation.hashCode() : 0);
        result = 31 * result + (hotelId != null ? hotelId.hashCode() : 0);
        return result;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public void setGeolocation(GeoCoordinates geolocation) {
        this.geolocation = geolocation;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolvedLocation(String resolvedLocation) {
        this.resolvedLocation = resolvedLocation;
    }

    public void setType(DisambiguationType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, resolvedLocation, destinationId, type, geolocation, hotelId,
        // and the Parcel constructor reads them in that order.
        dest.writeString(this.name);
        dest.writeString(this.resolvedLocation);
        // writeValue records the value's type, so a null Long is written as null and readValue
        // returns null.
        dest.writeValue(this.destinationId);
        // type is stored as its ordinal, with -1 for null; for example, CITY is written as 2.
        // Reordering or inserting DisambiguationType constants changes which constant an ordinal
        // maps back to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeSerializable(this.geolocation);
        dest.writeValue(this.hotelId);
    }

    protected DisambiguationLocation(Parcel in) {
        this.name = in.readString();
        this.resolvedLocation = in.readString();
        this.destinationId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpType = in.readInt();
        // An ordinal outside the values() array throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : DisambiguationType.values()[tmpType];
        this.geolocation = (GeoCoordinates) in.readSerializable();
        this.hotelId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<DisambiguationLocation> CREATOR = new Parcelable.Creator<DisambiguationLocation>() {
        @Override
        public DisambiguationLocation createFromParcel(Parcel source) {
            return new DisambiguationLocation(source);
        }

        @Override
        public DisambiguationLocation[] newArray(int size) {
            return new DisambiguationLocation[size];
        }
    };


}
