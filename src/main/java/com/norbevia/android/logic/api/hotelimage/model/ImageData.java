/*
 * Describes one image as a Serializable value: a tag, base URL, room name, id, a list of size
 * entries and a tracking object of type Algorithm. Every field is nullable and has a final getter
 * and setter. The class itself is not final, and equals uses instanceof, so a subclass instance
 * compares equal to an ImageData whose six fields match. LastViewedHotelBean and HotelImagesData
 * hold ImageData values and include them in their own equality and hashing.
 */
package com.norbevia.android.logic.api.hotelimage.model;

import com.norbevia.android.logic.reporting.onestream.Algorithm;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ImageData implements Serializable {
    private String          baseUrl;
    private Long            imageId;
    private String          roomName;
    /**
     * Entries are compared with ImageSizeData.equals, which looks only at suffix, so sizes that
     * differ only in type still match.
     */
    private List<ImageSizeData> sizes;
    private String          tag;
    /**
     * This field is part of equals and hashCode, so two images with the same URL and id but
     * different tracking objects are unequal.
     */
    private Algorithm       trackingDetails;

    /**
     * The parameters start with tag, not with the field declaration order, so positional callers
     * must pass tag, baseUrl, roomName in that order; swapping them compiles silently because all
     * three are Strings.
     */
    public ImageData(String tag, String baseUrl, String roomName, Long imageId, List<ImageSizeData> sizes, Algorithm trackingDetails) {
        this.tag = tag;
        this.baseUrl = baseUrl;
        this.roomName = roomName;
        this.imageId = imageId;
        this.sizes = sizes;
        this.trackingDetails = trackingDetails;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final Long getImageId() {
        return this.imageId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final List<ImageSizeData> getSizes() {
        return this.sizes;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Algorithm getTrackingDetails() {
        return this.trackingDetails;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final void setSizes(List<ImageSizeData> sizes) {
        this.sizes = sizes;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTrackingDetails(Algorithm trackingDetails) {
        this.trackingDetails = trackingDetails;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with its default.
    public ImageData(String tag, String baseUrl, String roomName, Long imageId, List sizes, Algorithm trackingDetails, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 32 replace tag, baseUrl, roomName, imageId, sizes and trackingDetails with
        // null, in that order. For example, mask 24 (8+16) replaces only imageId and sizes.
        this((mask & 1) != 0 ? null : tag, (mask & 2) != 0 ? null : baseUrl, (mask & 4) != 0 ? null : roomName, (mask & 8) != 0 ? null : imageId, (mask & 16) != 0 ? null : sizes, (mask & 32) != 0 ? null : trackingDetails);
    }

    public ImageData() {
        // 63 sets all six bits, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageData)) {
            return false;
        }
        ImageData data = (ImageData) o;
        // Fields are compared in constructor-parameter order, null-safe through
        // Intrinsics.areEqual, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.tag, data.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseUrl, data.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomName, data.roomName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, data.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizes, data.sizes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingDetails, data.trackingDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String tag = this.tag;
        int trackingDetailsHash = 0;
        // The six fields are folded with the multiplier 31 in the same order equals uses, each
        // null adding 0. trackingDetails comes last and is added without a final multiply.
        int tagHash = (tag == null ? 0 : tag.hashCode()) * 31;
        String baseUrl = this.baseUrl;
        int baseUrlHash = (tagHash + (baseUrl == null ? 0 : baseUrl.hashCode())) * 31;
        String roomName = this.roomName;
        int roomNameHash = (baseUrlHash + (roomName == null ? 0 : roomName.hashCode())) * 31;
        Long imageId = this.imageId;
        int imageIdHash = (roomNameHash + (imageId == null ? 0 : imageId.hashCode())) * 31;
        List<ImageSizeData> sizes = this.sizes;
        int sizesHash = (imageIdHash + (sizes == null ? 0 : sizes.hashCode())) * 31;
        Algorithm trackingDetails = this.trackingDetails;
        if (trackingDetails != null) {
            trackingDetailsHash = trackingDetails.hashCode();
        }
        return sizesHash + trackingDetailsHash;
    }

    @Override
    public String toString() {
        // The sizes list prints each entry through ImageSizeData.toString, which shows only the
        // suffix.
        return "ImageData(tag=" + this.tag + ", baseUrl=" + this.baseUrl + ", roomName=" + this.roomName + ", imageId=" + this.imageId + ", sizes=" + this.sizes + ", trackingDetails=" + this.trackingDetails + ")";
    }
}
