/*
 * Immutable, parcelable set of arguments for opening the property details page. Callers fill a
 * Builder, whose values the private constructor copies into final fields. writeToParcel flattens
 * the fields into a Parcel, and CREATOR rebuilds an instance through the Parcel constructor. That
 * constructor must read the fields in the same order they were written.
 */
package com.norbevia.android.modules.hotel.details.presenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.hotel.details.common.error.PDPErrorHandler;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

public final class PropertyDetailsPageParams implements Parcelable {

    private final long hotelId;
    /**
     * Boxed so it can be null, but only when restored from a parcel whose flag byte is not 1.
     * Built instances always hold a value because the builder keeps a primitive int.
     */
    private final Integer position;
    private final SearchModel searchModel;
    private final SearchFormHistory searchFormHistory;
    private final PDPErrorHandler errorHandler;

    private PropertyDetailsPageParams(PropertyDetailsPageParams.Builder builder) {
        this.hotelId = builder.hotelId;
        this.position = builder.position;
        this.searchModel = builder.searchModel;
        this.searchFormHistory = builder.searchFormHistory;
        this.errorHandler = builder.errorHandler;
    }

    public static class Builder {
        private long hotelId;
        /**
         * A primitive that defaults to 0, so params built without setPosition carry position 0
         * rather than null.
         */
        private int position;
        private SearchModel searchModel;
        private SearchFormHistory searchFormHistory;
        private PDPErrorHandler errorHandler;

        public Builder setHotelId(long hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSearchModel(SearchModel searchModel) {
            this.searchModel = searchModel;
            return this;
        }

        public Builder setSearchFormHistory(SearchFormHistory searchFormHistory) {
            this.searchFormHistory = searchFormHistory;
            return this;
        }

        public Builder setErrorHandler(PDPErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public PropertyDetailsPageParams build() {
            return new PropertyDetailsPageParams(this);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(hotelId);
        // A flag byte marks whether an int follows: 1 means a position was written, and 0 means
        // none was written.
        dest.writeByte((byte) (position != null ? 1 : 0));
        if (position != null) {
            dest.writeInt(position);
        }
        // Write order is hotelId, flag, optional position, then the three parcelables. The Parcel
        // constructor reads in exactly this order, so changing one side without the other misreads
        // every later field.
        dest.writeParcelable(searchModel, flags);
        dest.writeParcelable(searchFormHistory, flags);
        dest.writeParcelable(errorHandler, flags);
    }

    public static final Creator<PropertyDetailsPageParams> CREATOR = new Parcelable.Creator<PropertyDetailsPageParams>() {
        public PropertyDetailsPageParams createFromParcel(Parcel in) {
            return new PropertyDetailsPageParams(in);
        }

        public PropertyDetailsPageParams[] newArray(int size) {
            return new PropertyDetailsPageParams[size];
        }
    };

    public PropertyDetailsPageParams(Parcel in) {
        hotelId = in.readLong();
        // The int is read only when the flag is 1. Reading it when the flag is 0 would consume the
        // bytes of the next parcelable and shift all later reads.
        position = in.readByte() == 1 ? in.readInt() : null;
        // Each read is given the class loader of its expected type so the nested parcelable can be
        // instantiated.
        searchModel = in.readParcelable(SearchModel.class.getClassLoader());
        searchFormHistory = in.readParcelable(SearchFormHistory.class.getClassLoader());
        errorHandler = in.readParcelable(PDPErrorHandler.class.getClassLoader());
    }

    public long getHotelId() {
        return hotelId;
    }

    public Integer getPosition() {
        return position;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public SearchFormHistory getSearchFormHistory() {
        return searchFormHistory;
    }

    public PDPErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
