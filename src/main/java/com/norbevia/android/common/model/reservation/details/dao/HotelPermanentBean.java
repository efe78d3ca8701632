/*
 * Immutable holder that pairs a hotel id with raw image bytes for an avatar and a hotel map.
 */
package com.norbevia.android.common.model.reservation.details.dao;

public class HotelPermanentBean {

    private final byte[] avatarImageData;
    private final byte[] hotelMapImageData;
    private final String hotelId;

    /**
     * Stores the arrays it receives without copying, and the getters return those same arrays, so
     * changes made through any reference show up here.
     */
    public HotelPermanentBean(final String hotelId, final byte[] avatarImageData, final byte[] hotelMapImageData) {
        this.hotelId = hotelId;
        this.avatarImageData = avatarImageData;
        this.hotelMapImageData = hotelMapImageData;
    }

    public byte[] getAvatarImageData() {
        return avatarImageData;
    }

    public byte[] getHotelMapImageData() {
        return hotelMapImageData;
    }

    public String getHotelId() {
        return hotelId;
    }
}
