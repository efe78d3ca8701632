/*
 * Reads the property description from the event's response body and turns its name, star rating,
 * city and country into the about-hotel details.
 */
package com.norbevia.android.presentation.pdp.subpage.abouthotel.mapper;

import com.norbevia.android.logic.api.pdedge.model.Address;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.hotel.details.dto.HotelDetailsDto;

/**
 * Makes the about-hotel subpage's details from the property's description; a property without one
 * gives empty details.
 */
public class AboutHotelMapper {

    public HotelDetailsDto map(PropertyDetailsEvent event) {
        PropertyDescription description = event.getResponse().getData().getBody().getPropertyDescription();
        if (description == null) {
            return new HotelDetailsDto(null, null, null, null);
        }
        // A missing address leaves only city and country null; name and star rating still come
        // through.
        Address address = description.getAddress();
        return new HotelDetailsDto(description.getName(), description.getStarRating(),
                address == null ? null : address.getCityName(), address == null ? null : address.getCountryName());
    }
}
