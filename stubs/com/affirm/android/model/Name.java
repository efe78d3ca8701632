// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A person's name. */
public final class Name implements Parcelable {

    public static final Parcelable.Creator<Name> CREATOR = new Parcelable.Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in.readString());
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };

    private final String full;

    private Name(String full) {
        this.full = full;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(full);
    }

    public static final class Builder {
        private String full;

        public Builder setFull(String full) {
            this.full = full;
            return this;
        }

        public Name build() {
            return new Name(full);
        }
    }
}
