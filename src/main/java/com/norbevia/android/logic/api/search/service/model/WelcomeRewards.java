/*
 * Welcome-rewards filter state carried through an Android Parcel: two Boolean flags, a label and a
 * list of Item entries. writeToParcel and the Parcel constructor behind CREATOR both use the order
 * collect, label, applied, items, which differs from the field declaration order.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WelcomeRewards implements Parcelable {

    private Boolean applied;

    private Boolean collect;

    private String label;

    private List<Item> items = new ArrayList<>();

    public WelcomeRewards() {
    }

    public Boolean getApplied() {
        return this.applied;
    }

    public Boolean getCollect() {
        return this.collect;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public String getLabel() {
        return this.label;
    }

    public void setApplied(Boolean applied) {
        this.applied = applied;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the reads in the Parcel constructor exactly; moving applied ahead
        // of collect on one side only would silently swap the two flags.
        dest.writeValue(this.collect);
        // writeString and readString carry a null label through as null.
        dest.writeString(this.label);
        dest.writeValue(this.applied);
        dest.writeTypedList(this.items);
    }

    protected WelcomeRewards(Parcel in) {
        this.collect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.label = in.readString();
        this.applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Item.CREATOR builds each entry, and an empty list comes back as an empty ArrayList.
        this.items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Parcelable.Creator<WelcomeRewards> CREATOR = new Parcelable.Creator<WelcomeRewards>() {

        @Override
        public WelcomeRewards createFromParcel(Parcel source) {
            return new WelcomeRewards(source);
        }

        @Override
        public WelcomeRewards[] newArray(int size) {
            return new WelcomeRewards[size];
        }
    };

}
