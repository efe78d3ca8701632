/*
 * An empty Parcelable: it keeps no fields, writes nothing to the parcel and reads nothing back, so
 * an instance that comes out of a parcel is the same as a freshly constructed one.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Currency of a point of sale in the listing response.
 */
public class Currency implements Parcelable {

    public Currency() {
    }

    protected Currency(Parcel in) {
    }

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
