// Stand-in for Google Pay's wallet library (play-services-wallet), which can't be had here.
// No Google Pay service runs here, so no payment ever completes: PaymentData only arrives in
// an Intent that something else filled.
package com.google.android.gms.wallet;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** The payment data the Google Pay sheet returns, held as the Google Pay API's JSON response object. */
public final class PaymentData implements Parcelable {

    /** The extra under which the Google Pay sheet's result intent carries the marshalled PaymentData. */
    private static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    public static final Parcelable.Creator<PaymentData> CREATOR = new Parcelable.Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            return new PaymentData(source.readString());
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The PaymentData a result intent carries, or null when it carries none. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = data.getByteArrayExtra(EXTRA_PAYMENT_DATA);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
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
