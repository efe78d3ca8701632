/*
 * Holds one room: a name, images, bed choices, maximum occupancy, extra info and the list of
 * RatePlan offered for it. ratePlans is kept non-null by the checks in the constructor and the
 * setter, and the mask constructor substitutes an empty list when that argument is flagged. As a
 * result the no-argument constructor yields a room with no rate plans rather than a null list.
 * equals, hashCode and toString cover all six fields.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializing a room also serializes each RatePlan in ratePlans; the images and the other field
 * types must be serializable as well for that to succeed.
 */
public final class Room implements Serializable {

    private String name;
    private List<? extends Image> images;
    private BedChoices bedChoices;
    private MaxOccupancy maxOccupancy;
    private AdditionalInfo additionalInfo;
    private List<RatePlan> ratePlans;

    public Room(String name, List<? extends Image> images, BedChoices bedChoices, MaxOccupancy maxOccupancy, AdditionalInfo additionalInfo, List<RatePlan> ratePlans) {
        // A null list throws here, but an empty list is accepted, so callers should expect zero
        // rate plans rather than null.
        Intrinsics.checkNotNullParameter(ratePlans, "ratePlans");
        this.name = name;
        this.images = images;
        this.bedChoices = bedChoices;
        this.maxOccupancy = maxOccupancy;
        this.additionalInfo = additionalInfo;
        this.ratePlans = ratePlans;
    }

    public final AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public final BedChoices getBedChoices() {
        return bedChoices;
    }

    public final MaxOccupancy getMaxOccupancy() {
        return maxOccupancy;
    }

    public final String getName() {
        return name;
    }

    public final List<RatePlan> getRatePlans() {
        // Returns the stored list itself, so changes made through it alter this room's equals and
        // hashCode.
        return ratePlans;
    }

    public final void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public final void setBedChoices(BedChoices bedChoices) {
        this.bedChoices = bedChoices;
    }

    public final void setMaxOccupancy(MaxOccupancy maxOccupancy) {
        this.maxOccupancy = maxOccupancy;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRatePlans(List<RatePlan> ratePlans) {
        Intrinsics.checkNotNullParameter(ratePlans, "<set-?>");
        this.ratePlans = ratePlans;
    }

    /**
     * The mask bits follow parameter order, from 1 for name to 32 for ratePlans. A set bit gives
     * null, except bit 32, which puts kotlin.collections.CollectionsKt.emptyList() in place of ratePlans. marker is never
     * read.
     */
    public Room(String name, List images, BedChoices bedChoices, MaxOccupancy maxOccupancy, AdditionalInfo additionalInfo, List ratePlans, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : images, (mask & 4) != 0 ? null : bedChoices, (mask & 8) != 0 ? null : maxOccupancy, (mask & 16) != 0 ? null : additionalInfo, (mask & 32) != 0 ? kotlin.collections.CollectionsKt.emptyList() : ratePlans);
    }

    public Room() {
        // 63 sets all six bits, so every argument is dropped: the five other fields become null
        // and ratePlans becomes the empty list.
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Two null fields compare equal; the ratePlans comparison reaches down into each RatePlan's
     * own equals.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Room)) return false;

        Room room = (Room) other;

        if (!Intrinsics.areEqual(name, room.name)) return false;
        if (!Intrinsics.areEqual(images, room.images)) return false;
        if (!Intrinsics.areEqual(bedChoices, room.bedChoices)) return false;
        if (!Intrinsics.areEqual(maxOccupancy, room.maxOccupancy)) return false;
        if (!Intrinsics.areEqual(additionalInfo, room.additionalInfo)) return false;
        if (!Intrinsics.areEqual(ratePlans, room.ratePlans)) return false;

        return true;
    }

    /**
     * For Room() the five nullable fields each add 0, which leaves 0, and the empty ratePlans list
     * hashes to 1 under the List contract, so the result is 31 * 0 + 1 = 1.
     */
    public int hashCode() {
        int result = (name == null ? 0 : name.hashCode());
        result = 31 * result + (images == null ? 0 : images.hashCode());
        result = 31 * result + (bedChoices == null ? 0 : bedChoices.hashCode());
        result = 31 * result + (maxOccupancy == null ? 0 : maxOccupancy.hashCode());
        result = 31 * result + (additionalInfo == null ? 0 : additionalInfo.hashCode());
        result = 31 * result + ratePlans.hashCode();

        return result;
    }

    public String toString() {
        return "Room(name=" + name + ", images=" + images + ", bedChoices=" + bedChoices + ", maxOccupancy=" + maxOccupancy + ", additionalInfo=" + additionalInfo + ", ratePlans=" + ratePlans + ")";
    }

}
