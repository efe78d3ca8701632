/*
 * Holds a hotel id together with its room list and its hotel image list, all three nullable and
 * replaceable through setters. HotelImagesRemoteResult carries it as its hotel field and uses its
 * equals and hashCode. The lists are stored without copying, so any change the caller makes to a
 * passed list shows up here and changes the hash.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelImagesData implements Serializable {
    /**
     * A boxed Long, so the id can be absent; equals compares it by value, not by reference.
     */
    private Long             hotelId;
    private List<RoomData>   rooms;
    private List<ImageData> hotelImages;

    public HotelImagesData(Long hotelId, List<RoomData> rooms, List<ImageData> hotelImages) {
        this.hotelId = hotelId;
        this.rooms = rooms;
        this.hotelImages = hotelImages;
    }

    public final Long getHotelId() {
        return this.hotelId;
    }

    public final List<ImageData> getHotelImages() {
        return this.hotelImages;
    }

    public final List<RoomData> getRooms() {
        return this.rooms;
    }

    public final void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public final void setHotelImages(List<ImageData> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public final void setRooms(List<RoomData> rooms) {
        this.rooms = rooms;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with its default.
    public HotelImagesData(Long hotelId, List rooms, List hotelImages, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2 and 4 replace hotelId, rooms and hotelImages with null.
        this((mask & 1) != 0 ? null : hotelId, (mask & 2) != 0 ? null : rooms, (mask & 4) != 0 ? null : hotelImages);
    }

    public HotelImagesData() {
        // 7 sets all three bits, so the new instance has every field null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelImagesData)) {
            return false;
        }
        HotelImagesData data = (HotelImagesData) o;
        if (!Intrinsics.areEqual(this.hotelId, data.hotelId)) {
            return false;
        }
        // List equality checks elements in order, so the same rooms in a different order make two
        // instances unequal.
        if (!Intrinsics.areEqual(this.rooms, data.rooms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelImages, data.hotelImages)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long hotelId = this.hotelId;
        int hotelImagesHash = 0;
        // The result works out to ((idHash*31)+roomsHash)*31+imagesHash, with 0 for each null
        // field; an instance with every field null hashes to 0.
        int hotelIdHash = (hotelId == null ? 0 : hotelId.hashCode()) * 31;
        List<RoomData> rooms = this.rooms;
        int roomsHash = (hotelIdHash + (rooms == null ? 0 : rooms.hashCode())) * 31;
        List<ImageData> hotelImages = this.hotelImages;
        if (hotelImages != null) {
            hotelImagesHash = hotelImages.hashCode();
        }
        return roomsHash + hotelImagesHash;
    }

    @Override
    public String toString() {
        return "HotelImagesData(hotelId=" + this.hotelId + ", rooms=" + this.rooms + ", hotelImages=" + this.hotelImages + ")";
    }
}
