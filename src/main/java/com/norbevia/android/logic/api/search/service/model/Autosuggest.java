/*
 * Wraps one AdditionalUrlParams so it can be parcelled as a nested Parcelable. writeToParcel
 * passes its flags on to the nested write, and the constructor reads the value back with the class
 * loader of AdditionalUrlParams.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Autosuggest implements Parcelable {
    private AdditionalUrlParams additionalUrlParams;

    public Autosuggest() {
    }

    protected Autosuggest(Parcel in) {
        // readParcelable needs a class loader that can find the AdditionalUrlParams CREATOR; a
        // null written by writeParcelable comes back as null.
        additionalUrlParams = in.readParcelable(AdditionalUrlParams.class.getClassLoader());
    }

    public static final Creator<Autosuggest> CREATOR = new Creator<Autosuggest>() {
        @Override
        public Autosuggest createFromParcel(Parcel in) {
            return new Autosuggest(in);
        }

        @Override
        public Autosuggest[] newArray(int size) {
            return new Autosuggest[size];
        }
    };

    public AdditionalUrlParams getAdditionalUrlParams() {
        return additionalUrlParams;
    }

    public void setAdditionalUrlParams(AdditionalUrlParams additionalUrlParams) {
        this.additionalUrlParams = additionalUrlParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(additionalUrlParams, flags);
    }
}
