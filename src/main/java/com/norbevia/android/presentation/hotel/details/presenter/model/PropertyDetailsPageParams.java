/*
 * Immutable bundle of a property id, a guest count, and the search model and history, passed
 * between screens as a Parcelable. Instances come either from the Builder or from a Parcel.
 * writeToParcel and the Parcel constructor must use the same field order (long, parcelable,
 * parcelable, int), or every later field is read from the wrong position.
 */
package com.norbevia.android.presentation.hotel.details.presenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;

public final class PropertyDetailsPageParams implements Parcelable {

    private final long propertyId;
    private final SearchModel searchModel;
    private final SearchFormHistory searchHistory;
    private final int guests;

    public long getPropertyId() {
        return propertyId;
    }

    public int getGuests() {
        return guests;
    }

    /**
     * Null when the builder never set it; the same holds for the search model.
     */
    public SearchFormHistory getSearchHistory() {
        return searchHistory;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(propertyId);
        dest.writeParcelable(searchModel, flags);
        dest.writeParcelable(searchHistory, flags);
        dest.writeInt(guests);
    }

    /**
     * Each nested object is read with its own class's loader, so that class's CREATOR can be
     * found.
     */
    public PropertyDetailsPageParams(Parcel source) {
        this.propertyId = source.readLong();
        this.searchModel = source.readParcelable(SearchModel.class.getClassLoader());
        this.searchHistory = source.readParcelable(SearchFormHistory.class.getClassLoader());
        this.guests = source.readInt();
    }

    private PropertyDetailsPageParams(Builder builder) {
        this.propertyId = builder.propertyId;
        this.searchModel = builder.searchModel;
        this.searchHistory = builder.searchHistory;
        this.guests = builder.guests;
    }

    /**
     * Unset values keep their defaults: 0 for the id and guests, null for the model and history.
     * build performs no checks.
     */
    public static class Builder {
        private long propertyId;
        private SearchModel searchModel;
        private SearchFormHistory searchHistory;
        private int guests;

        public Builder setPropertyId(long propertyId) {
            this.propertyId = propertyId;
            return this;
        }

        public Builder setSearchModel(SearchModel searchModel) {
            this.searchModel = searchModel;
            return this;
        }

        public Builder setSearchHistory(SearchFormHistory searchHistory) {
            this.searchHistory = searchHistory;
            return this;
        }

        public Builder setGuests(int guests) {
            this.guests = guests;
            return this;
        }

        public PropertyDetailsPageParams build() {
            return new PropertyDetailsPageParams(this);
        }
    }

    /**
     * Required by the Parcelable contract. newArray only allocates an empty array of the given
     * size.
     */
    public static final Parcelable.Creator<PropertyDetailsPageParams> CREATOR
            = new Parcelable.Creator<PropertyDetailsPageParams>() {

        @Override
        public PropertyDetailsPageParams createFromParcel(Parcel source) {
            return new PropertyDetailsPageParams(source);
        }

        @Override
        public PropertyDetailsPageParams[] newArray(int size) {
            return new PropertyDetailsPageParams[size];
        }
    };
}
