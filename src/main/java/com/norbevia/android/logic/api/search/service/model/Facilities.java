/*
 * Holds a facilities filter's applied flag and its Item list, and round-trips both through a
 * Parcel. The Parcel constructor and writeToParcel share the order applied, then items, and
 * changing one without the other would misread the data.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Facilities implements Parcelable {

    private Boolean applied;
    /**
     * Starts empty, so a new instance yields an empty list from getItems rather than null.
     */
    private List<Item> items = new ArrayList<>();

    public Facilities() {}

    protected Facilities(Parcel in) {
        applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<Facilities> CREATOR = new Creator<Facilities>() {
        @Override
        public Facilities createFromParcel(Parcel in) {
            return new Facilities(in);
        }

        @Override
        public Facilities[] newArray(int size) {
            return new Facilities[size];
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
        // writeValue keeps null distinct from false, and writeTypedList writes each Item through
        // its own writeToParcel.
        dest.writeValue(applied);
        dest.writeTypedList(items);
    }
}
