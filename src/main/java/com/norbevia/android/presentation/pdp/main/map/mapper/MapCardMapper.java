package com.norbevia.android.presentation.pdp.main.map.mapper;

import com.norbevia.android.logic.api.pdedge.model.Address;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Coordinates;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.pdp.main.map.uimodel.MapCardUiModel;

/**
 * Makes the map card from a property's details: its city and country, and its position where the
 * details give it.
 */
public class MapCardMapper {

    public MapCardUiModel map(PropertyDetailsEvent event, String title) {
        PropertyDetailsResponse response = event.getResponse();
        Body body = response == null ? null : response.getData().getBody();
        Address address = body == null || body.getPropertyDescription() == null ? null : body.getPropertyDescription().getAddress();
        Coordinates coordinates = body == null || body.getPdpHeader() == null || body.getPdpHeader().getHotelLocation() == null
                ? null : body.getPdpHeader().getHotelLocation().getCoordinates();
        String place = address == null ? null : address.getCountryName() == null ? address.getCityName()
                : address.getCityName() + ", " + address.getCountryName();
        return new MapCardUiModel(title, place, coordinates == null ? null : coordinates.getLatitude(),
                coordinates == null ? null : coordinates.getLongitude());
    }

    /**
     * The title and the address on their own lines, then the position where withPosition asks for
     * it and the card has one.
     */
    public String createCardText(MapCardUiModel card, boolean withPosition) {
        StringBuilder text = new StringBuilder(card.getTitle());
        if (card.getAddress() != null) {
            text.append('\n').append(card.getAddress());
        }
        if (withPosition && card.getLatitude() != null) {
            text.append('\n').append(card.getLatitude()).append(", ").append(card.getLongitude());
        }
        return text.toString();
    }
}
