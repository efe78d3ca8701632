/*
 * Reads the neighbourhood from the event's response and copies its name and short description onto
 * the card.
 */
package com.norbevia.android.presentation.pdp.main.neighborhood.mapper;

import com.norbevia.android.logic.api.pdedge.model.Neighborhood;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.pdp.main.neighborhood.uimodel.NeighborhoodCardUiModel;

/**
 * Makes the neighbourhood card from the property's details.
 */
public class NeighborhoodMapper {

    public NeighborhoodCardUiModel map(PropertyDetailsEvent event) {
        Neighborhood neighborhood = event.getResponse().getNeighborhood();
        // A missing neighbourhood still yields a card, with both fields null, so its isShown is
        // false.
        return neighborhood == null ? new NeighborhoodCardUiModel(null, null)
                : new NeighborhoodCardUiModel(neighborhood.getNeighborhoodName(), neighborhood.getNeighborhoodShortDescription());
    }
}
