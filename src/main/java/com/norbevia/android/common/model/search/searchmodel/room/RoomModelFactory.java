package com.norbevia.android.common.model.search.searchmodel.room;

public class RoomModelFactory {

    /**
     * Returns a room with default number of adults.
     */
    public SearchRoomModel getDefaultRoom() {
        // 2 adults and no children.
        return new SearchRoomModel(SearchRoomModelConstants.NUMBER_OF_ADULTS_DEFAULT, SearchRoomModelConstants.NUMBER_OF_CHILDREN_DEFAULT);
    }

    /**
     * Returns a room with minimum adult allowed.
     */
    public SearchRoomModel getRoom() {
        // 1 adult and no children. This is used when a room is added to an existing search.
        return new SearchRoomModel(SearchRoomModelConstants.NUMBER_OF_ADULTS_MIN, SearchRoomModelConstants.NUMBER_OF_CHILDREN_DEFAULT);
    }
}
