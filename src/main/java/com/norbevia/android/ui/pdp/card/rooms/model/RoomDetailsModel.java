/*
 * Wraps the room whose details are opened; PdpDialogNavigator reads the room's name, so the room
 * must not be null there.
 */
package com.norbevia.android.ui.pdp.card.rooms.model;

import com.norbevia.android.logic.api.pdedge.model.Room;

/**
 * A room whose details are opened.
 */
public class RoomDetailsModel {

    private final Room room;

    public RoomDetailsModel(Room room) {
        this.room = room;
    }

    public Room getRoom() {
        return room;
    }
}
