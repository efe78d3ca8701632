/*
 * Holds three lists from a search response (selected order values, items and distances) and
 * carries them across Android parcels. writeToParcel writes them in the order selectedOrder,
 * items, distance, and the Parcel constructor reads them back in that same order, so the two
 * methods must change together. The fields start as empty lists, but the setters store whatever
 * list reference is passed.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Landmarks implements Parcelable {

    private List<Double> selectedOrder = new ArrayList<Double>();
    private List<Item> items = new ArrayList<Item>();
    private List<Distance> distance = new ArrayList<Distance>();


    public List<Distance> getDistance() {
        return distance;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Double> getSelectedOrder() {
        return selectedOrder;
    }

    public void setDistance(List<Distance> distance) {
        this.distance = distance;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setSelectedOrder(List<Double> selectedOrder) {
        this.selectedOrder = selectedOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.selectedOrder);
        // Items go through writeTypedList, which writes no class name per element, so the reading
        // side must rebuild them with Item.CREATOR rather than readList.
        dest.writeTypedList(this.items);
        dest.writeList(this.distance);
    }

    public Landmarks() {
    }

    /**
     * Reads the three lists in the order writeToParcel wrote them; reordering either side
     * misaligns every later read.
     */
    protected Landmarks(Parcel in) {
        this.selectedOrder = new ArrayList<Double>();
        // readList appends into the list given, which is why a fresh list is created just before
        // it.
        in.readList(this.selectedOrder, Double.class.getClassLoader());
        this.items = in.createTypedArrayList(Item.CREATOR);
        this.distance = new ArrayList<Distance>();
        in.readList(this.distance, Distance.class.getClassLoader());
    }

    public static final Parcelable.Creator<Landmarks> CREATOR = new Parcelable.Creator<Landmarks>() {
        @Override
        public Landmarks createFromParcel(Parcel source) {
            return new Landmarks(source);
        }

        @Override
        public Landmarks[] newArray(int size) {
            return new Landmarks[size];
        }
    };
}
