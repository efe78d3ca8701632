/*
 * A numeric range setting for a filter: a minimum, a maximum and a step size, passed through
 * Android parcels. min and max are written as parcelables and increments as a tagged value, and
 * the Parcel constructor reads all three in the same order.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Range implements Parcelable {

    private Min min;
    private Max max;
    /**
     * Boxed, so null means unset; nothing here checks it against min or max.
     */
    private Integer increments;

    public Range() {
    }

    public Integer getIncrements() {
        return increments;
    }

    public Max getMax() {
        return max;
    }

    public Min getMin() {
        return min;
    }

    public void setIncrements(Integer increments) {
        this.increments = increments;
    }

    public void setMax(Max max) {
        this.max = max;
    }

    public void setMin(Min min) {
        this.min = min;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each bound is written with its class name, so readParcelable can rebuild it; a null
        // bound reads back as null.
        dest.writeParcelable(this.min, flags);
        dest.writeParcelable(this.max, flags);
        dest.writeValue(this.increments);
    }

    protected Range(Parcel in) {
        this.min = in.readParcelable(Min.class.getClassLoader());
        this.max = in.readParcelable(Max.class.getClassLoader());
        // readValue returns a boxed Integer or null, matching writeValue, so an unset step stays
        // null.
        this.increments = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Range> CREATOR = new Parcelable.Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel source) {
            return new Range(source);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };
}
