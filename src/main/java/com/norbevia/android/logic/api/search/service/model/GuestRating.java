/*
 * Stores whether a guest rating filter is applied, together with its Range, and parcels both.
 * Range is written as a nested Parcelable before the applied flag, and the Parcel constructor
 * reads them in that same order.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestRating implements Parcelable {

    private Boolean applied;
    private Range range;

    public GuestRating() {}

    protected GuestRating(Parcel in) {
        // Range's class loader is needed to find its CREATOR; readValue on the next line restores
        // a null applied flag as null.
        range = in.readParcelable(Range.class.getClassLoader());
        applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<GuestRating> CREATOR = new Creator<GuestRating>() {
        @Override
        public GuestRating createFromParcel(Parcel in) {
            return new GuestRating(in);
        }

        @Override
        public GuestRating[] newArray(int size) {
            return new GuestRating[size];
        }
    };

    public Boolean getApplied() {
        return applied;
    }

    public Range getRange() {
        return range;
    }

    public void setApplied(Boolean applied) {
        this.applied = applied;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(range, flags);
        dest.writeValue(applied);
    }
}
