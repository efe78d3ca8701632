/*
 * Stateless conversions: entities and geocodes become DisambiguationLocation choices, and a chosen
 * one becomes DestinationParams for the search.
 */
package com.norbevia.android.presentation.search.form.helper.mapper;

import com.norbevia.android.logic.api.resolve.service.api.model.Entity;
import com.norbevia.android.logic.api.resolve.service.api.model.Geocode;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.DisambiguationLocation;
import com.norbevia.android.logic.api.search.model.DisambiguationType;

/**
 * Turns the places that a destination resolved to into the form's choices, and a choice into the
 * search's destination.
 */
public final class DisambiguationMapper {

    private DisambiguationMapper() {
    }

    /**
     * Copies the name, destination id, hotel id and type. The entity has no geolocation, so none
     * is set.
     */
    public static DisambiguationLocation fromEntity(Entity entity) {
        DisambiguationLocation location = new DisambiguationLocation(entity.getName());
        location.setDestinationId(entity.getDestinationId());
        location.setHotelId(entity.getHotelId());
        location.setType(entity.getType());
        return location;
    }

    /**
     * Sets only a name and a point. The type is always GEOLOCATION, and no destination or hotel id
     * is set.
     */
    public static DisambiguationLocation fromGeocode(Geocode geocode) {
        DisambiguationLocation location = new DisambiguationLocation(geocode.getName());
        location.setGeolocation(geocode.getLocation());
        location.setType(DisambiguationType.GEOLOCATION);
        return location;
    }

    public static DestinationParams toDestinationParams(DisambiguationLocation location) {
        // Uses the same argument order as SearchParams: false where setNearby passes true, and
        // null where suggestions pass a usage and a landmark id.
        return new DestinationParams(false, location.getName(), location.getDestinationId(), location.getHotelId(), null,
                location.getGeolocation(), location.getResolvedLocation(), null);
    }
}
