package com.norbevia.android.presentation.search.form.model;

import com.norbevia.android.logic.search.model.room.RoomModelFactory;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms being edited on the search form, copied from the search, with the ids that a sale is
 * matched on: the destination's, and the sale's destination (none when no sale is shown).
 */
public class RoomsModel {

    private final List<SearchRoomModel> rooms = new ArrayList<>();
    private final Long destinationId;
    private final Long saleDestinationId;

    public RoomsModel(List<SearchRoomModel> rooms, Long destinationId, Long saleDestinationId) {
        for (SearchRoomModel room : rooms) {
            this.rooms.add(new SearchRoomModel(room));
        }
        this.destinationId = destinationId;
        this.saleDestinationId = saleDestinationId;
    }

    /**
     * The rooms themselves: an edit of one is an edit of the model.
     */
    public List<SearchRoomModel> getRooms() {
        return rooms;
    }

    /**
     * A room for one adult.
     */
    public void addRoom() {
        rooms.add(new RoomModelFactory().getRoom());
    }

    /**
     * Removes the room at the index (from 0); an index out of range removes nothing. As with the
     * search model's controller, removing the last room leaves a room for one adult.
     */
    public void removeRoom(int index) {
        if (index >= 0 && index < rooms.size()) {
            rooms.remove(index);
            if (rooms.isEmpty()) {
                addRoom();
            }
        }
    }

    /**
     * Copies of the rooms, which later edits don't reach.
     */
    public List<SearchRoomModel> getRoomsSnapshot() {
        List<SearchRoomModel> snapshot = new ArrayList<>();
        for (SearchRoomModel room : rooms) {
            snapshot.add(new SearchRoomModel(room));
        }
        return snapshot;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public Long getSaleDestinationId() {
        return saleDestinationId;
    }
}
