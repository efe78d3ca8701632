/*
 * Holds an accommodation type filter's applied flag and its Item list, and carries both through a
 * Parcel. Reading and writing must keep the same order: applied as a nullable value first, then
 * the typed Item list.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AccommodationType implements Parcelable {

    private Boolean applied;
    /**
     * Defaults to an empty list, so getItems on a new instance gives an empty list rather than
     * null until setItems replaces the reference.
     */
    private List<Item> items = new ArrayList<>();

    public AccommodationType() {}

    protected AccommodationType(Parcel in) {
        applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Each Item is rebuilt through Item.CREATOR into a new ArrayList.
        items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<AccommodationType> CREATOR = new Creator<AccommodationType>() {
        @Override
        public AccommodationType createFromParcel(Parcel in) {
            return new AccommodationType(in);
        }

        @Override
        public AccommodationType[] newArray(int size) {
            return new AccommodationType[size];
        }
    };

    public Boolean getApplied() {
        return applied;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setApplied(Boolean applied) {
        this.applied = applied;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(applied);
        dest.writeTypedList(items);
    }
}
