/*
 * Point-of-sale settings from a search response: number separators, a brand name and a currency,
 * passed through Android parcels. The two strings are written before the currency, and the Parcel
 * constructor reads them in the same order. Unlike the other parcel constructors in this package,
 * this one is public.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PointOfSale implements Parcelable {

    private String numberSeparators;
    private String brandName;
    private Currency currency;

    public PointOfSale() {
    }

    public String getBrandName() {
        return brandName;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getNumberSeparators() {
        return numberSeparators;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setNumberSeparators(String numberSeparators) {
        this.numberSeparators = numberSeparators;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is numberSeparators, brandName, currency; the public Parcel constructor reads
        // them in exactly this sequence.
        dest.writeString(this.numberSeparators);
        dest.writeString(this.brandName);
        dest.writeParcelable(this.currency, flags);
    }

    /**
     * Callers outside the package can use this directly, but only on a parcel positioned at data
     * written by writeToParcel.
     */
    public PointOfSale(Parcel in) {
        this.numberSeparators = in.readString();
        this.brandName = in.readString();
        // readParcelable uses the class name stored by writeParcelable with Currency's class
        // loader, and a null currency reads back as null.
        this.currency = in.readParcelable(Currency.class.getClassLoader());
    }

    public static final Parcelable.Creator<PointOfSale> CREATOR = new Parcelable.Creator<PointOfSale>() {
        @Override
        public PointOfSale createFromParcel(Parcel source) {
            return new PointOfSale(source);
        }

        @Override
        public PointOfSale[] newArray(int size) {
            return new PointOfSale[size];
        }
    };
}
