/*
 * Payment preference filter state (an applied flag and a list of items) that can be passed through
 * Android parcels. The flag goes out first and the list second, and the Parcel constructor reads
 * them back in that order.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentPreference implements Parcelable {

    /**
     * Starts empty; setItems stores whatever reference it is given.
     */
    private List<Item> items = new ArrayList<Item>();
    private Boolean applied;

    public PaymentPreference() {
    }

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
        // writeValue keeps null apart from false, so an unset applied survives the round trip.
        dest.writeValue(this.applied);
        dest.writeTypedList(this.items);
    }

    protected PaymentPreference(Parcel in) {
        this.applied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // createTypedArrayList returns a new list, which replaces the empty default; it pairs with
        // writeTypedList above.
        this.items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Parcelable.Creator<PaymentPreference> CREATOR = new Parcelable.Creator<PaymentPreference>() {
        @Override
        public PaymentPreference createFromParcel(Parcel source) {
            return new PaymentPreference(source);
        }

        @Override
        public PaymentPreference[] newArray(int size) {
            return new PaymentPreference[size];
        }
    };
}
