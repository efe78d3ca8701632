/*
 * Holds a hotel id together with two image lists, one of RoomData entries and one of ImageData
 * entries, as a mutable value object. Every field may be null, and each can be replaced through
 * its setter after construction. Equality, hashing and toString all walk the fields in the same
 * order: hotelId, roomImages, hotelImages.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NiceHotelImagesData {

    private Long hotelId;

    private List<RoomData> roomImages;

    private List<ImageData> hotelImages;

    public NiceHotelImagesData(Long hotelId, List<RoomData> roomImages, List<ImageData> hotelImages) {
        this.hotelId = hotelId;
        this.roomImages = roomImages;
        this.hotelImages = hotelImages;
    }

    public final Long getHotelId() {
        return hotelId;
    }

    public final List<ImageData> getHotelImages() {
        return hotelImages;
    }

    public final List<RoomData> getRoomImages() {
        return roomImages;
    }

    public final void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public final void setHotelImages(List<ImageData> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public final void setRoomImages(List<RoomData> roomImages) {
        this.roomImages = roomImages;
    }

    // Default-argument constructor: each set bit in mask leaves the matching parameter at null.
    public NiceHotelImagesData(Long hotelId, List roomImages, List hotelImages, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : hotelId, (mask & 2) != 0 ? null : roomImages, (mask & 4) != 0 ? null : hotelImages);
    }

    /**
     * Passes mask 7 (bits 1, 2 and 4 all set), so all three fields start as null and are filled
     * later through the setters.
     */
    public NiceHotelImagesData() {
        this(null, null, null, 7, null);
    }

    /**
     * Returns true at once for the same instance. Otherwise it compares the fields pairwise with
     * Intrinsics.areEqual, which treats two nulls as equal, and the lists are compared element by
     * element through List.equals.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NiceHotelImagesData)) {
                return false;
            }
            NiceHotelImagesData niceHotelImagesData = (NiceHotelImagesData) other;
            if (!Intrinsics.areEqual(this.hotelId, niceHotelImagesData.hotelId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.roomImages, niceHotelImagesData.roomImages)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hotelImages, niceHotelImagesData.hotelImages)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Computes 31 * (31 * h(hotelId) + h(roomImages)) + h(hotelImages), counting a null field as
     * 0; for example, hotelId 1L with both lists null gives 1 * 31 * 31 = 961. Changing a list
     * while the object sits in a hash set changes this value.
     */
    public int hashCode() {
        Long hotelId = this.hotelId;
        int hotelImagesHash = 0;
        int hotelIdHash = (hotelId == null ? 0 : hotelId.hashCode()) * 31;
        List<RoomData> roomImages = this.roomImages;
        int result = (hotelIdHash + (roomImages == null ? 0 : roomImages.hashCode())) * 31;
        List<ImageData> hotelImages = this.hotelImages;
        if (hotelImages != null) {
            hotelImagesHash = hotelImages.hashCode();
        }
        return result + hotelImagesHash;
    }

    public String toString() {
        return "NiceHotelImagesData(hotelId=" + this.hotelId + ", roomImages=" + this.roomImages + ", hotelImages=" + this.hotelImages + ")";
    }
}
