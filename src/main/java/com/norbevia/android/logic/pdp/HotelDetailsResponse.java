package com.norbevia.android.logic.pdp;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;

import java.util.List;

/**
 * A property's details as the page loaded them: the details answer and the hotel's pictures.
 */
public class HotelDetailsResponse {

    private final PropertyDetailsResponse propertyDetailsResponse;
    private final List<ImageData> hotelImages;

    public HotelDetailsResponse(PropertyDetailsResponse propertyDetailsResponse, List<ImageData> hotelImages) {
        this.propertyDetailsResponse = propertyDetailsResponse;
        this.hotelImages = hotelImages;
    }

    public PropertyDetailsResponse getPropertyDetailsResponse() {
        return propertyDetailsResponse;
    }

    public List<ImageData> getHotelImages() {
        return hotelImages;
    }

    public PropertyDetailsResponse getHotelDetails() {
        return propertyDetailsResponse;
    }

    public PropertyDetailsResponse getResponse() {
        return propertyDetailsResponse;
    }

    /**
     * The page can be shown once the property's details are loaded.
     */
    public boolean isReady() {
        return propertyDetailsResponse != null;
    }

    /**
     * The property's details from the one API; none are loaded with this answer.
     */
    public OneApiPropertyDetails getOneApiPropertyDetails() {
        return null;
    }

    /**
     * A property's details from the one API: its location.
     */
    public static class OneApiPropertyDetails {

        private final Object location;

        public OneApiPropertyDetails(Object location) {
            this.location = location;
        }

        public Object getLocation() {
            return location;
        }
    }
}
