/*
 * Themes-and-types filter state that crosses an Android Parcel. The applied flag and the Item list
 * are written in that order, and the Parcel constructor, which CREATOR invokes, reads them back in
 * that order.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ThemesAndTypes implements Parcelable {

    private Boolean applied;

    private List<Item> items = new ArrayList<>();

    public ThemesAndTypes() {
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
        dest.writeValue(this.applied);
        // Each Item writes its own fields, and createTypedArrayList(Item.CREATOR) on the read side
        // rebuilds a new ArrayList, or null when a null list was written.
        dest.writeTypedList(this.items);
    }

    protected ThemesAndTypes(Parcel in) {
        // readValue returns null when null was written, so an unset applied flag stays unset.
        this.applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Parcelable.Creator<ThemesAndTypes> CREATOR = new Parcelable.Creator<ThemesAndTypes>() {

        @Override
        public ThemesAndTypes createFromParcel(Parcel source) {
            return new ThemesAndTypes(source);
        }

        @Override
        public ThemesAndTypes[] newArray(int size) {
            return new ThemesAndTypes[size];
        }
    };

}
