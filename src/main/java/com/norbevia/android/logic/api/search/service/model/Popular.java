/*
 * Immutable popular filter state (an applied flag and a list of items) built either from JSON
 * through Jackson's creator constructor or from an Android parcel. The flag is written before the
 * list, and the Parcel constructor reads them in that order. CREATOR is a nested class with one
 * shared instance.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Popular implements Parcelable {

    @JsonCreator
    public Popular(@JsonProperty("applied") Boolean applied, @JsonProperty("items") List<? extends Item> items) {
        this.applied = applied;
        // The unchecked cast keeps the same list reference, so the caller's list and this object
        // share it.
        this.items = (List<Item>) items;
    }

    private final Boolean applied;
    private final List<Item> items;

    public final Boolean getApplied() {
        return applied;
    }

    public final List<Item> getItems() {
        return items;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeValue(this.applied);
        dest.writeTypedList(this.items);
    }

    public Popular(Parcel parcel) {
        // Java evaluates the arguments left to right, so applied is read before items, matching
        // writeToParcel; Boolean.TYPE is the primitive class, whose class loader is null, and a
        // Boolean value needs none.
        this((Boolean) checkParcel(parcel).readValue(Boolean.TYPE.getClassLoader()), checkParcel(parcel).createTypedArrayList(Item.CREATOR));
    }

    // Null check on the parcel, usable inside the this(...) call.
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    public int describeContents() {
        return 0;
    }

    public static final class CREATOR implements Parcelable.Creator<Popular> {
        private CREATOR() {
        }

        public Popular createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Popular(parcel);
        }

        public Popular[] newArray(int size) {
            return new Popular[size];
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    /**
     * The Parcelable contract looks up this static field named CREATOR, and here it holds the one
     * instance of the nested class.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
}
