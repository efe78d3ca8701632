/*
 * Sort state for search results that can travel through an Android Parcel. writeToParcel puts the
 * six fields into the parcel in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Boxed Boolean and Double values go through
 * writeValue and readValue so null survives the round trip, and the enum is sent as its ordinal.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SortResults implements Parcelable {

    private Boolean defaultSortApplied;

    private List<Option> options = new ArrayList<>();

    private Double sortLandmarkId;

    private Double filterLandmarkId;

    private PersistSortOrder persistSortOrder;

    private Double distanceOptionLandmarkId;

    public SortResults() {
    }

    public Boolean getDefaultSortApplied() {
        return this.defaultSortApplied;
    }

    public Double getDistanceOptionLandmarkId() {
        return this.distanceOptionLandmarkId;
    }

    public Double getFilterLandmarkId() {
        return this.filterLandmarkId;
    }

    public List<Option> getOptions() {
        return this.options;
    }

    public PersistSortOrder getPersistSortOrder() {
        return this.persistSortOrder;
    }

    public Double getSortLandmarkId() {
        return this.sortLandmarkId;
    }

    public void setDefaultSortApplied(Boolean defaultSortApplied) {
        this.defaultSortApplied = defaultSortApplied;
    }

    public void setDistanceOptionLandmarkId(Double distanceOptionLandmarkId) {
        this.distanceOptionLandmarkId = distanceOptionLandmarkId;
    }

    public void setFilterLandmarkId(Double filterLandmarkId) {
        this.filterLandmarkId = filterLandmarkId;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setPersistSortOrder(PersistSortOrder persistSortOrder) {
        this.persistSortOrder = persistSortOrder;
    }

    public void setSortLandmarkId(Double sortLandmarkId) {
        this.sortLandmarkId = sortLandmarkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the read order in the Parcel constructor; swapping
        // two of the Double writes would give each landmark field the other's value.
        dest.writeValue(this.defaultSortApplied);
        dest.writeList(this.options);
        dest.writeValue(this.sortLandmarkId);
        dest.writeValue(this.filterLandmarkId);
        // Null is encoded as -1 and any other value as its ordinal, so the third constant becomes
        // 2; both sides rely on the same PersistSortOrder declaration order.
        dest.writeInt(this.persistSortOrder == null ? -1 : this.persistSortOrder.ordinal());
        dest.writeValue(this.distanceOptionLandmarkId);
    }

    protected SortResults(Parcel in) {
        this.defaultSortApplied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.options = new ArrayList<>();
        // A fresh list is filled here instead of reusing the field default, and elements are
        // loaded with Option's class loader so readList can rebuild them.
        in.readList(this.options, Option.class.getClassLoader());
        this.sortLandmarkId = (Double) in.readValue(Double.class.getClassLoader());
        this.filterLandmarkId = (Double) in.readValue(Double.class.getClassLoader());
        int tmpPersistSortOrder = in.readInt();
        // Reverses the encoding above: -1 gives null, and any other number indexes values(), so a
        // number beyond the enum's size throws ArrayIndexOutOfBoundsException.
        this.persistSortOrder = tmpPersistSortOrder == -1 ? null : PersistSortOrder.values()[tmpPersistSortOrder];
        this.distanceOptionLandmarkId = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<SortResults> CREATOR = new Parcelable.Creator<SortResults>() {

        @Override
        public SortResults createFromParcel(Parcel source) {
            return new SortResults(source);
        }

        @Override
        public SortResults[] newArray(int size) {
            return new SortResults[size];
        }
    };

}
