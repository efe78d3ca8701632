/*
 * A label and value pair for a landmark distance option that can travel in a Parcel; either string
 * may be null, because writeString and readString carry a null through.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One landmark distance option of the landmark filter.
 */
public class Distance implements Parcelable {
    private String label;
    private String value;

    public Distance() {
    }

    /**
     * Reads in the order that writeToParcel writes, label then value; changing the order on one
     * side only would swap the two strings after a round trip.
     */
    protected Distance(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    public static final Creator<Distance> CREATOR = new Creator<Distance>() {
        @Override
        public Distance createFromParcel(Parcel in) {
            return new Distance(in);
        }

        @Override
        public Distance[] newArray(int size) {
            return new Distance[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }
}
