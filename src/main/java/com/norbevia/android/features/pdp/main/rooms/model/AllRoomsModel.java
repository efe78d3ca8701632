package com.norbevia.android.features.pdp.main.rooms.model;

/**
 * The room that the all-rooms page shows (scrolls to).
 */
public class AllRoomsModel {

    private final AllRoomsItemModel room;

    public AllRoomsModel(AllRoomsItemModel room) {
        this.room = room;
    }

    public AllRoomsItemModel getRoom() {
        return room;
    }
}
