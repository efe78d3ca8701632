// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet), which can't be had here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class WebPaymentData implements Parcelable {

    public static final Parcelable.Creator<WebPaymentData> CREATOR = new Parcelable.Creator<WebPaymentData>() {
        @Override
        public WebPaymentData createFromParcel(Parcel source) {
            return new WebPaymentData();
        }

        @Override
        public WebPaymentData[] newArray(int size) {
            return new WebPaymentData[size];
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
