/*
 * Holds one nullable Double that crosses a Parcel as a tagged value, so null and 0.0 stay
 * distinct.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Upper end of a filter range; defaultValue is the value the range starts at.
 */
public class Max implements Parcelable {
    private Double defaultValue;

    public Max() {
    }

    protected Max(Parcel in) {
        // readValue reads back what writeValue wrote, type tag included, so a null defaultValue
        // stays null; readDouble would not match the written layout.
        defaultValue = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<Max> CREATOR = new Creator<Max>() {
        @Override
        public Max createFromParcel(Parcel in) {
            return new Max(in);
        }

        @Override
        public Max[] newArray(int size) {
            return new Max[size];
        }
    };

    public Double getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Double defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(defaultValue);
    }
}
