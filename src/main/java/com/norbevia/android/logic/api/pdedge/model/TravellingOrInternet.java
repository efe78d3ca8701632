/*
 * Pairs a nested Travelling with a nullable list of internet notes. Hashing and equality delegate
 * to Travelling, so its three lists take part too. There is no no-argument constructor; an
 * all-null instance comes from the mask constructor with 3.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TravellingOrInternet {
    private List<String> internet;
    private Travelling travelling;

    /**
     * Stores both references as given; null is accepted for each.
     */
    public TravellingOrInternet(Travelling travelling, List<String> internet) {
        this.travelling = travelling;
        this.internet = internet;
    }

    public final List<String> getInternet() {
        return this.internet;
    }

    /**
     * Returns the nested object itself, so changes made through its setters also alter this
     * object's hash.
     */
    public final Travelling getTravelling() {
        return this.travelling;
    }

    public final void setInternet(List<String> list) {
        this.internet = list;
    }

    public final void setTravelling(Travelling travelling) {
        this.travelling = travelling;
    }

    public String toString() {
        return "TravellingOrInternet(travelling=" + this.travelling + ", internet=" + this.internet + ")";
    }

    public int hashCode() {
        int travellingHash;
        if (this.travelling != null) {
            // Delegates to Travelling.hashCode, which folds in its children, pets and extraPeople
            // lists.
            travellingHash = this.travelling.hashCode();
        } else {
            travellingHash = 0;
        }

        int internetHash = 0;
        if (this.internet != null) {
            internetHash = this.internet.hashCode();
        }

        // For example, a null travelling with an empty internet list gives 0·31+1 = 1.
        return travellingHash * 31 + internetHash;
    }

    public boolean equals(Object o) {
        // Identity or a match on both fields reaches the final return true; a different type or a
        // null argument returns false.
        if (this != o) {
            if (!(o instanceof TravellingOrInternet)) {
                return false;
            }

            TravellingOrInternet other = (TravellingOrInternet) o;
            if (!Intrinsics.areEqual(this.travelling, other.travelling)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.internet, other.internet)) {
                return false;
            }
        }

        return true;
    }

    // Every argument whose bit is set in mask is replaced by null.
    public TravellingOrInternet(Travelling travelling, List internet, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears travelling and bit 2 clears internet.
        this((mask & 1) != 0 ? null : travelling, (mask & 2) != 0 ? null : internet);
    }
}
