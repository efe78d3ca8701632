package com.norbevia.android.logic.api.resolve.service.api.model;

import com.norbevia.android.logic.api.search.model.DisambiguationType;

import java.io.Serializable;

/**
 * One match of a destination resolve: a destination (hotel, city, landmark) that matched the searched text. It travels in a parcelled ResolveResponse.
 */
public class Entity implements Serializable {

    private final String name;
    private final Long destinationId;
    private final Long hotelId;
    private final DisambiguationType type;

    public Entity(String name, Long destinationId, Long hotelId, DisambiguationType type) {
        this.name = name;
        this.destinationId = destinationId;
        this.hotelId = hotelId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public DisambiguationType getType() {
        return type;
    }
}
