// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet.firstparty.saveinstrument), which can't be had here.
package com.google.android.gms.wallet.firstparty.saveinstrument;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class GetSaveInstrumentDetailsResponse implements Parcelable {

    public static final Parcelable.Creator<GetSaveInstrumentDetailsResponse> CREATOR = new Parcelable.Creator<GetSaveInstrumentDetailsResponse>() {
        @Override
        public GetSaveInstrumentDetailsResponse createFromParcel(Parcel source) {
            return new GetSaveInstrumentDetailsResponse();
        }

        @Override
        public GetSaveInstrumentDetailsResponse[] newArray(int size) {
            return new GetSaveInstrumentDetailsResponse[size];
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
