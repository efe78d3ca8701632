/*
 * Carries a listing result's popular filters between JSON parsing and Android parcels. Jackson
 * builds it through the annotated constructor. writeToParcel stores popular as a nested
 * parcelable, and CREATOR reads it back through the Parcel constructor, which delegates to that
 * same constructor.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The filters part of a listing result. Immutable; popular is set once, by the JSON constructor or
 * the Parcel constructor, and may be null.
 */
public final class Filters implements Parcelable {

    @JsonCreator
    public Filters(@JsonProperty("popular") Popular popular) {
        this.popular = popular;
    }

    private final Popular popular;

    public final Popular getPopular() {
        return popular;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // A null popular is written as a null entry, which readParcelable returns as null again.
        dest.writeParcelable(this.popular, flags);
    }

    public Filters(Parcel parcel) {
        // The read must mirror the single write in writeToParcel; Popular's class loader lets the
        // nested object's class be found.
        this((Popular) checkParcel(parcel).readParcelable(Popular.class.getClassLoader()));
    }

    // Null check on the parcel, usable inside the this(...) call.
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    public static final class CREATOR implements Parcelable.Creator<Filters> {
        private CREATOR() {
        }

        public Filters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Filters(parcel);
        }

        public Filters[] newArray(int size) {
            return new Filters[size];
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Android finds the creator through this public static field named CREATOR, so renaming it
     * breaks unparcelling.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
}
