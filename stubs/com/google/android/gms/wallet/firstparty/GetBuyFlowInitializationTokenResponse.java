// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet.firstparty), which can't be had here.
package com.google.android.gms.wallet.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class GetBuyFlowInitializationTokenResponse implements Parcelable {

    public static final Parcelable.Creator<GetBuyFlowInitializationTokenResponse> CREATOR = new Parcelable.Creator<GetBuyFlowInitializationTokenResponse>() {
        @Override
        public GetBuyFlowInitializationTokenResponse createFromParcel(Parcel source) {
            return new GetBuyFlowInitializationTokenResponse();
        }

        @Override
        public GetBuyFlowInitializationTokenResponse[] newArray(int size) {
            return new GetBuyFlowInitializationTokenResponse[size];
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
