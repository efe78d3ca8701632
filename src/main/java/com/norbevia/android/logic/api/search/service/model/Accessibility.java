/*
 * Holds a filter section's applied flag and its list of Item entries, and passes them between
 * Android components through a Parcel. The Parcel constructor must read fields in the same order
 * writeToParcel writes them: applied first, then items.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Accessibility implements Parcelable {

    private Boolean applied;
    /**
     * Starts as an empty list, so a freshly built instance returns an empty list rather than null;
     * after unparceling it holds whatever list was written.
     */
    private List<Item> items = new ArrayList<>();

    public Accessibility() {}

    protected Accessibility(Parcel in) {
        // readValue restores a null flag as null, so an unset applied survives the round trip
        // instead of turning into false.
        applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<Accessibility> CREATOR = new Creator<Accessibility>() {
        @Override
        public Accessibility createFromParcel(Parcel in) {
            return new Accessibility(in);
        }

        @Override
        public Accessibility[] newArray(int size) {
            return new Accessibility[size];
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
