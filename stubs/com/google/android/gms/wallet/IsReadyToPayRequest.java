// Stand-in for Google Pay's wallet library (play-services-wallet), which can't be had here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A readiness check request, held as the Google Pay API's JSON request object. */
public final class IsReadyToPayRequest implements Parcelable {

    public static final Parcelable.Creator<IsReadyToPayRequest> CREATOR = new Parcelable.Creator<IsReadyToPayRequest>() {
        @Override
        public IsReadyToPayRequest createFromParcel(Parcel source) {
            return new IsReadyToPayRequest(source.readString());
        }

        @Override
        public IsReadyToPayRequest[] newArray(int size) {
            return new IsReadyToPayRequest[size];
        }
    };

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("json must not be null");
        }
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
