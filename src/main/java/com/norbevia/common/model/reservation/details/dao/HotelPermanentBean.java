/*
 * Keeps one hotel's id together with two raw image byte arrays, avatar and hotel map. All three
 * are fixed at construction, and the arrays are stored and returned as the same references, with
 * no copy made.
 */
package com.norbevia.common.model.reservation.details.dao;

/**
 * Permanent storage object for hotel details
 */
public class HotelPermanentBean {
	private final String hotelId;
	private final byte[] avatarImageData;
	private final byte[] hotelMapImageData;

	public HotelPermanentBean(String id, final byte[] avImage, final byte[] hotelMapImage) {
		hotelId = id;
		avatarImageData = avImage;
		hotelMapImageData = hotelMapImage;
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
