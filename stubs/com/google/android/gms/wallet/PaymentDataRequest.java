// Stand-in for Google Pay's wallet library (play-services-wallet), which can't be had here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A request for payment data, held as the Google Pay API's JSON request object. */
public final class PaymentDataRequest implements Parcelable {

    public static final Parcelable.Creator<PaymentDataRequest> CREATOR = new Parcelable.Creator<PaymentDataRequest>() {
        @Override
        public PaymentDataRequest createFromParcel(Parcel source) {
            return new PaymentDataRequest(source.readString());
        }

        @Override
        public PaymentDataRequest[] newArray(int size) {
            return new PaymentDataRequest[size];
        }
    };

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("json must not be null");
        }
        return new PaymentDataRequest(json);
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
