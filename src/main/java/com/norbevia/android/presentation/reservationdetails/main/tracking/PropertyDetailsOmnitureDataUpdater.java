/*
 * Each static helper writes one subset of the shared report data from one answer. The details
 * answer and the images answer can therefore arrive in any order, and each updates only its own
 * fields.
 */
package com.norbevia.android.presentation.reservationdetails.main.tracking;

import com.norbevia.android.logic.api.hotelimage.model.HotelImagesData;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;

/**
 * Copies what the reports tell of the property from its details and pictures answers.
 */
final class PropertyDetailsOmnitureDataUpdater {

    private PropertyDetailsOmnitureDataUpdater() {
    }

    static void updateWithPropertyDetails(PropertyDetailsOmnitureData data, PropertyDetailsResponse response) {
        data.setPropertyDetailsResult(response.getResult());
    }

    static void updateWithHotelImages(PropertyDetailsOmnitureData data, HotelImagesData hotel) {
        data.setHotelId(hotel.getHotelId());
        // A missing image list counts as zero images instead of failing.
        data.setImageCount(hotel.getHotelImages() == null ? 0 : hotel.getHotelImages().size());
    }
}
