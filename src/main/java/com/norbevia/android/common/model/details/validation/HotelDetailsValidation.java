/*
 * Static guard checks that are run on a hotel details result before its nested parts are read. The
 * private constructor blocks instances.
 */
package com.norbevia.android.common.model.details.validation;

import com.norbevia.android.common.util.CollectionUtils;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;

public final class HotelDetailsValidation {

	private HotelDetailsValidation() {
		super();
	}

	public static boolean hasBulletedDescription(HotelDetailsRemoteResult remoteResult) {

		// The && chain short-circuits, so each getter is called only after the helper has accepted
		// the object it reads from.
		return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getDescription())
				&& CollectionUtils.isNotNull(remoteResult.getDescription().getBulletedContent());
	}

	public static boolean hasRoomAmenityValues(HotelDetailsRemoteResult remoteResult) {

		// Unlike the bulleted check, the final step uses isNotEmpty on the room amenity values.
		return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getAmenities())
				&& CollectionUtils.isNotNull(remoteResult.getAmenities().getRoomAmenities())
				&& CollectionUtils.isNotEmpty(remoteResult.getAmenities().getRoomAmenities().getValues());

	}
}
