// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet), which can't be had here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class PaymentCardRecognitionIntentResponse implements Parcelable {

    public static final Parcelable.Creator<PaymentCardRecognitionIntentResponse> CREATOR = new Parcelable.Creator<PaymentCardRecognitionIntentResponse>() {
        @Override
        public PaymentCardRecognitionIntentResponse createFromParcel(Parcel source) {
            return new PaymentCardRecognitionIntentResponse();
        }

        @Override
        public PaymentCardRecognitionIntentResponse[] newArray(int size) {
            return new PaymentCardRecognitionIntentResponse[size];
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
