// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet.firstparty), which can't be had here.
package com.google.android.gms.wallet.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class GetClientTokenResponse implements Parcelable {

    public static final Parcelable.Creator<GetClientTokenResponse> CREATOR = new Parcelable.Creator<GetClientTokenResponse>() {
        @Override
        public GetClientTokenResponse createFromParcel(Parcel source) {
            return new GetClientTokenResponse();
        }

        @Override
        public GetClientTokenResponse[] newArray(int size) {
            return new GetClientTokenResponse[size];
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
