/*
 * Builds SearchRoomModel objects for a search: rooms with preset adult and child counts, rooms
 * from explicit counts, and a list converted from Room entries in which each room keeps its adults
 * and its children's ages.
 */
package com.norbevia.android.modules.search.searchmodel.model.room;

import static com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModelConstants.NUMBER_OF_ADULTS_DEFAULT;
import static com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModelConstants.NUMBER_OF_ADULTS_MIN;
import static com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModelConstants.NUMBER_OF_CHILDREN_DEFAULT;

import com.norbevia.android.modules.recentsearches.model.Room;

import java.util.ArrayList;
import java.util.List;

public class RoomModelFactory {

    /**
     * Gives two adults and no children, taken from the default constants.
     */
    public SearchRoomModel getDefaultRoom() {
        return createRoom(NUMBER_OF_ADULTS_DEFAULT, NUMBER_OF_CHILDREN_DEFAULT);
    }

    public SearchRoomModel getRoom() {
        return createRoom(NUMBER_OF_ADULTS_MIN, NUMBER_OF_CHILDREN_DEFAULT);
    }

    public SearchRoomModel createRoom(int numberOfAdults, int numberOfChildren) {
        return new SearchRoomModel(numberOfAdults, numberOfChildren);
    }

    public List<SearchRoomModel> createRooms(List<Room> roomsList) {

        List<SearchRoomModel> searchRoomsList = new ArrayList<SearchRoomModel>();

        // A null list gives an empty list, so callers never get null back.
        if (roomsList != null) {
            for (Room currentSearchRoom : roomsList) {
                SearchRoomModel currentSearchRoomModel = createRoom(currentSearchRoom.getNumberOfAdults(),
                        currentSearchRoom.getNumberOfChildren());
                // Replaces the ageless children that createRoom added with the Room's ages, so the
                // child count becomes the size of the ages list. For example, a Room with 2
                // adults, 1 child and ages [5] gives 2 adults and ages [5].
                currentSearchRoomModel.setChildrenAges(currentSearchRoom.getChildrenAges());
                searchRoomsList.add(currentSearchRoomModel);
            }
        }

        return searchRoomsList;
    }
}
