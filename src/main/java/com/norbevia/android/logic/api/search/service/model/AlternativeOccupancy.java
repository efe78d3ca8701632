/*
 * Immutable holder for a list of rooms that Jackson builds through the annotated constructor,
 * binding the JSON "rooms" key; the list reference is stored as given.
 */
package com.norbevia.android.logic.api.search.service.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class AlternativeOccupancy {
    
    private final List<Room> rooms;
    
    @JsonCreator
    public AlternativeOccupancy(@JsonProperty("rooms") List<Room> rooms) {
        this.rooms = rooms;
    }
    
    public final List<Room> getRooms() {
        return rooms;
    }

}
