/*
 * Holds the room card's list of rooms; the list is kept by reference as given, and it is
 * serializable together with its RoomInfo elements.
 */
package com.norbevia.android.presentation.trips.details.cards.room.model;

import java.io.Serializable;
import java.util.List;

/**
 * The rooms that the room card lists.
 */
public class RoomCardModel implements Serializable {

    private final List<RoomInfo> rooms;

    public RoomCardModel(List<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public List<RoomInfo> getRooms() {
        return rooms;
    }
}
