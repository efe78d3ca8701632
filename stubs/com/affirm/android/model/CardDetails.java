// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The virtual card a completed VCN checkout returns, with its checkout token. */
public final class CardDetails implements Parcelable {

    public static final Parcelable.Creator<CardDetails> CREATOR = new Parcelable.Creator<CardDetails>() {
        @Override
        public CardDetails createFromParcel(Parcel in) {
            return new CardDetails(in.readString());
        }

        @Override
        public CardDetails[] newArray(int size) {
            return new CardDetails[size];
        }
    };

    private final String checkoutToken;

    private CardDetails(String checkoutToken) {
        this.checkoutToken = checkoutToken;
    }

    public String checkoutToken() {
        return checkoutToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkoutToken);
    }
}
