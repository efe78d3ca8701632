/*
 * Holds one nullable Double that crosses a Parcel as a tagged value, so null and 0.0 stay
 * distinct.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lower end of a filter range; defaultValue is the value the range starts at.
 */
public class Min implements Parcelable {
    private Double defaultValue;

    public Min() {
    }

    protected Min(Parcel in) {
        // readValue reads back what writeValue wrote, type tag included, so a null defaultValue
        // stays null; readDouble would not match the written layout.
        defaultValue = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<Min> CREATOR = new Creator<Min>() {
        @Override
        public Min createFromParcel(Parcel in) {
            return new Min(in);
        }

        @Override
        public Min[] newArray(int size) {
            return new Min[size];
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
