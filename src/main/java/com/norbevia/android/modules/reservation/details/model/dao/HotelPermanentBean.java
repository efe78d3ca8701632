/*
 * An immutable holder that pairs a hotel id with two raw image byte arrays. The constructor's
 * hotelImageData argument fills hotelMapImageData. Both arrays are stored and returned by
 * reference, so callers share their contents.
 */
package com.norbevia.android.modules.reservation.details.model.dao;

public class HotelPermanentBean {
    private final String hotelId;
    private final byte[] avatarImageData;
    private final byte[] hotelMapImageData;

    public HotelPermanentBean(final String hotelId, final byte[] avatarImageData, final byte[] hotelImageData) {
        this.hotelId = hotelId;
        this.avatarImageData = avatarImageData;
        this.hotelMapImageData = hotelImageData;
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
