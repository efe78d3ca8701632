/*
 * Star-rating filter state that can be parcelled: an applied flag plus a list of Item entries.
 * writeToParcel writes them, and the Parcel constructor that CREATOR calls rebuilds them in the
 * same order.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StarRating implements Parcelable {

    private Boolean applied;

    private List<Item> items = new ArrayList<>();

    public StarRating() {
    }

    public Boolean getApplied() {
        return this.applied;
    }

    public List<Item> getItems() {
        return this.items;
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
        // writeValue keeps a null applied flag distinct from false.
        dest.writeValue(this.applied);
        // writeTypedList pairs with createTypedArrayList(Item.CREATOR) on the read side; a null
        // list is written as length -1 and comes back as null.
        dest.writeTypedList(this.items);
    }

    protected StarRating(Parcel in) {
        this.applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Parcelable.Creator<StarRating> CREATOR = new Parcelable.Creator<StarRating>() {

        @Override
        public StarRating createFromParcel(Parcel source) {
            return new StarRating(source);
        }

        @Override
        public StarRating[] newArray(int size) {
            return new StarRating[size];
        }
    };

}
