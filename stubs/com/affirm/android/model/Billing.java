// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The buyer's billing details. */
public final class Billing implements Parcelable {

    public static final Parcelable.Creator<Billing> CREATOR = new Parcelable.Creator<Billing>() {
        @Override
        public Billing createFromParcel(Parcel in) {
            Name name = in.readParcelable(Name.class.getClassLoader());
            return new Billing(name, in.readString());
        }

        @Override
        public Billing[] newArray(int size) {
            return new Billing[size];
        }
    };

    private final Name name;
    private final String email;

    private Billing(Name name, String email) {
        this.name = name;
        this.email = email;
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
        dest.writeParcelable(name, flags);
        dest.writeString(email);
    }

    public static final class Builder {
        private Name name;
        private String email;

        public Builder setName(Name name) {
            this.name = name;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Billing build() {
            return new Billing(name, email);
        }
    }
}
