package com.norbevia.android.features.pdp.main.rooms.model;

import com.norbevia.android.logic.api.pdedge.model.Room;

/**
 * A room of the all-rooms page: its id, the room (its name), the most adults it takes and its
 * nightly price (USD).
 */
public class AllRoomsItemModel {

    private final String roomId;
    private final Room room;
    private final int maxAdults;
    private final int nightlyPrice;

    public AllRoomsItemModel(String roomId, String name, int maxAdults, int nightlyPrice) {
        this.roomId = roomId;
        this.room = new Room();
        room.setName(name);
        this.maxAdults = maxAdults;
        this.nightlyPrice = nightlyPrice;
    }

    public String getRoomId() {
        return roomId;
    }

    public Room getRoom() {
        return room;
    }

    public int getMaxAdults() {
        return maxAdults;
    }

    public int getNightlyPrice() {
        return nightlyPrice;
    }
}
