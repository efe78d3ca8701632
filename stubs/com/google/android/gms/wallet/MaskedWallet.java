// Stand-in for Google Pay's wallet library (play-services-wallet, com.google.android.gms.wallet), which can't be had here.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A reply of the Google Pay service. Nothing in this program reads its fields, so it carries none. */
public final class MaskedWallet implements Parcelable {

    public static final Parcelable.Creator<MaskedWallet> CREATOR = new Parcelable.Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel source) {
            return new MaskedWallet();
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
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
