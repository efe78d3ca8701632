/*
 * Name filter state that can be passed through Android parcels: two nullable flags, disabled and
 * applied, plus an item and an autosuggest entry. writeToParcel and the Parcel constructor handle
 * the four fields in the same order, so they must change together.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Name implements Parcelable {

    /**
     * Boxed Boolean, so null (never set) is distinct from false and survives parceling.
     */
    private Boolean disabled;

    private Boolean applied;

    private Item item;

    private Autosuggest autosuggest;

    public Name() {
    }

    public Boolean getApplied() {
        return applied;
    }

    public Autosuggest getAutosuggest() {
        return autosuggest;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public Item getItem() {
        return item;
    }

    public void setApplied(Boolean applied) {
        this.applied = applied;
    }

    public void setAutosuggest(Autosuggest autosuggest) {
        this.autosuggest = autosuggest;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null flag is written as null and read
        // back as null rather than false.
        dest.writeValue(this.disabled);
        dest.writeValue(this.applied);
        // writeParcelable stores the class name before the object, which lets readParcelable on
        // the reading side find the right creator; a null item is written as null.
        dest.writeParcelable(this.item, flags);
        dest.writeParcelable(this.autosuggest, flags);
    }

    /**
     * Reads in the exact order of writeToParcel: disabled, applied, item, autosuggest.
     */
    protected Name(Parcel in) {
        this.disabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.item = in.readParcelable(Item.class.getClassLoader());
        this.autosuggest = in.readParcelable(Autosuggest.class.getClassLoader());
    }

    public static final Parcelable.Creator<Name> CREATOR = new Parcelable.Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel source) {
            return new Name(source);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };
}
