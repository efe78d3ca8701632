package com.norbevia.android.common.model.search.searchmodel.controller;

import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.FilterParams;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.model.search.searchmodel.room.RoomModelFactory;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModelConstants;

/**
 * Controller class for the SearchModel class.
 */
public class SearchModelController {

    /**
     * Adds a room with the minimum number of adults to a copy of the search model, unless it already has 8 rooms.
     * 
     * @param searchModel
     *            the search model to add the room to
     * @return a new search model with the added room
     */
    public static SearchModel addRoom(SearchModel searchModel) {
        // The model is copied before the size check, so the caller always gets a new model even
        // when no room is added.
        RoomModelFactory roomModelFactory = new RoomModelFactory();
        SearchRoomModel room = roomModelFactory.getRoom();
        SearchModel newSearchModel = new SearchModelBuilder(searchModel).build();
        // The room cap is the value of NUMBER_OF_ADULTS_MAX. When the cap is reached, the copy
        // comes back with its rooms unchanged.
        if (newSearchModel.getRooms().size() < SearchRoomModelConstants.NUMBER_OF_ADULTS_MAX) {
            newSearchModel.getRooms().add(room);
        }
        return newSearchModel;
    }

    /**
     * Removes the room with the given index from the search model. If no room is left, a new one is added.
     * 
     * @param searchModel
     *            the search model to remove the room from
     * @param roomIndex
     *            the index of the room to be removed
     * @return a new search model with the removed room
     */
    public static SearchModel removeRoom(SearchModel searchModel, int roomIndex) {
        SearchModel newSearchModel = new SearchModelBuilder(searchModel).build();
        // An out-of-range index removes nothing and returns an unchanged copy.
        if (roomIndex >= 0 && roomIndex < newSearchModel.getRooms().size()) {
            newSearchModel.getRooms().remove(roomIndex);

            // Removing the last room adds back a one-adult room, so a removal never leaves the
            // model empty. A model that had no rooms before the call still comes back with none.
            if (newSearchModel.getRooms().size() <= 0) {
                newSearchModel = addRoom(newSearchModel);
            }
            return newSearchModel;
        }

        return newSearchModel;
    }

    /**
     * Clears the resolved location, hotel and related search state of the model; the filters are reset too if requested.
     */
    public static SearchModel resetSearchModel(SearchModel model, boolean clearFilters) {
        // The resolved location and hotel id are cleared first, so the builder is given the
        // cleared destination. Other destination fields, such as the destination text, are kept.
        DestinationParams destinationParams = model.getDestinationData();
        destinationParams.setResolvedLocation(null);
        destinationParams.setHotelId(null);

        SearchModelBuilder modelBuilder = new SearchModelBuilder(model)
                .setDestinationData(destinationParams)
                .setSortOrder((String) null)
                .clearFromHotelDetails()
                .clearUnavailableHotelReported()
                .setUnavailableHotelId(null);

        // Filters survive the reset unless the caller asks for them to be cleared.
        if (clearFilters) {
            modelBuilder.setFilters(new FilterParams());
        }

        return modelBuilder.build();
    }

}
