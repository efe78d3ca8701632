/*
 * Holds four optional message strings about popularity, scarcity (with its original form) and a
 * frequent-flyer reward, compared by value. equals and hashCode both use all four fields with
 * null-safe comparison, so instances holding the same strings are equal and hash alike. Because
 * the setters change those same fields, changing an instance while it sits in a hash set or is a
 * map key breaks lookup. The no-argument constructor starts every field as null.
 */
package com.norbevia.android.logic.api.search.service.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Messaging {

    private String popularity;
    private String scarcity;
    private String scarcityOriginal;
    private String frequentFlyerReward;

    /**
     * Accepts null for any argument; nothing here checks them.
     */
    public Messaging(String popularity, String scarcity, String scarcityOriginal, String frequentFlyerReward) {
        this.popularity = popularity;
        this.scarcity = scarcity;
        this.scarcityOriginal = scarcityOriginal;
        this.frequentFlyerReward = frequentFlyerReward;
    }


    public final String getFrequentFlyerReward() {
        return frequentFlyerReward;
    }

    public final String getPopularity() {
        return popularity;
    }

    public final String getScarcity() {
        return scarcity;
    }

    public final String getScarcityOriginal() {
        return scarcityOriginal;
    }

    public final void setFrequentFlyerReward(String frequentFlyerReward) {
        this.frequentFlyerReward = frequentFlyerReward;
    }

    public final void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public final void setScarcity(String scarcity) {
        this.scarcity = scarcity;
    }

    public final void setScarcityOriginal(String scarcityOriginal) {
        this.scarcityOriginal = scarcityOriginal;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public Messaging(String popularity, String scarcity, String scarcityOriginal, String frequentFlyerReward, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : popularity, (mask & 2) != 0 ? null : scarcity, (mask & 4) != 0 ? null : scarcityOriginal, (mask & 8) != 0 ? null : frequentFlyerReward);
    }

    public Messaging() {
        // Mask 15 is binary 1111, which sets all four bits, so every field is replaced by null
        // whatever is passed.
        this(null, null, null, null, 15, null);
    }

    /**
     * Compares the four fields in order and stops at the first difference; Intrinsics.areEqual
     * treats two nulls as equal and null against a string as unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Messaging)) {
            return false;
        } else {
            Messaging messaging = (Messaging) other;
            if (!Intrinsics.areEqual(this.popularity, messaging.popularity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scarcity, messaging.scarcity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scarcityOriginal, messaging.scarcityOriginal)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.frequentFlyerReward, messaging.frequentFlyerReward);
            }
        }
    }

    /**
     * Folds the fields in with multiplier 31, using 0 for null; for example, popularity "a" (hash
     * 97) with all else null gives 97 * 31 * 31 * 31 = 2889727, and all nulls give 0.
     */
    public int hashCode() {
        String popularity = this.popularity;
        int result = (popularity == null ? 0 : popularity.hashCode()) * 31;
        String scarcity = this.scarcity;
        result = (result + (scarcity == null ? 0 : scarcity.hashCode())) * 31;
        String scarcityOriginal = this.scarcityOriginal;
        result = (result + (scarcityOriginal == null ? 0 : scarcityOriginal.hashCode())) * 31;
        String frequentFlyerReward = this.frequentFlyerReward;
        return result + (frequentFlyerReward == null ? 0 : frequentFlyerReward.hashCode());
    }

    public String toString() {
        // Prints null fields as the text "null", for example Messaging(popularity=null,
        // scarcity=null, scarcityOriginal=null, frequentFlyerReward=null) for the no-argument
        // instance.
        return "Messaging(popularity=" + this.popularity + ", scarcity=" + this.scarcity + ", scarcityOriginal=" + this.scarcityOriginal + ", frequentFlyerReward=" + this.frequentFlyerReward + ')';
    }
}
