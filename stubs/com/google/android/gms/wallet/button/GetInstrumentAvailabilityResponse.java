// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet.button), which can't be had here.
package com.google.android.gms.wallet.button;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class GetInstrumentAvailabilityResponse implements Parcelable {

    public static final Parcelable.Creator<GetInstrumentAvailabilityResponse> CREATOR = new Parcelable.Creator<GetInstrumentAvailabilityResponse>() {
        @Override
        public GetInstrumentAvailabilityResponse createFromParcel(Parcel source) {
            return new GetInstrumentAvailabilityResponse();
        }

        @Override
        public GetInstrumentAvailabilityResponse[] newArray(int size) {
            return new GetInstrumentAvailabilityResponse[size];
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
