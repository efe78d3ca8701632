/*
 * Pairs a room id with its list of ImageData as a mutable, Serializable value, the element type of
 * NiceHotelImagesData's roomImages list. Both fields may be null.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomData implements Serializable {

    private Long roomId;

    private List<ImageData> images;

    public RoomData(Long roomId, List<ImageData> images) {
        this.roomId = roomId;
        this.images = images;
    }

    public final List<ImageData> getImages() {
        return images;
    }

    public final Long getRoomId() {
        return roomId;
    }

    public final void setImages(List<ImageData> images) {
        this.images = images;
    }

    public final void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    // Default-argument constructor: each set bit in mask leaves the matching parameter at null.
    public RoomData(Long roomId, List images, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : roomId, (mask & 2) != 0 ? null : images);
    }

    /**
     * Mask 3 sets both bits, so roomId and images both start as null.
     */
    public RoomData() {
        this(null, null, 3, null);
    }

    /**
     * The identity check returns true first; otherwise roomId and then images must match under the
     * null-safe Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RoomData)) {
                return false;
            }
            RoomData roomData = (RoomData) other;
            if (!Intrinsics.areEqual(this.roomId, roomData.roomId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.images, roomData.images)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 31 * h(roomId) + h(images), counting a null field as 0; roomId 2L with null images
     * gives 2 * 31 = 62.
     */
    public int hashCode() {
        Long roomId = this.roomId;
        int imagesHash = 0;
        int roomIdHash = (roomId == null ? 0 : roomId.hashCode()) * 31;
        List<ImageData> images = this.images;
        if (images != null) {
            imagesHash = images.hashCode();
        }
        return roomIdHash + imagesHash;
    }

    public String toString() {
        return "RoomData(roomId=" + this.roomId + ", images=" + this.images + ")";
    }
}
