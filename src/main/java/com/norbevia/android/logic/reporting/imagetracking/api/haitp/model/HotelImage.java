/*
 * Names one tracked hotel image by hotel id, image id and Algorithm; the constructor sets all
 * three, and Lombok adds setters, equals, hashCode and toString.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.haitp.model;

import com.norbevia.android.logic.reporting.onestream.Algorithm;

import lombok.Data;

@Data
public class HotelImage {

	private Long hotelId;
	private Long imageId;
	private Algorithm algorithm;

	public HotelImage(final Long hotelId, final Long imageId, final Algorithm algorithm) {
		this.hotelId = hotelId;
		this.imageId = imageId;
		this.algorithm = algorithm;
	}
}
