package com.norbevia.android.presentation.pdp.main.room.mapper;

import com.norbevia.android.logic.api.hotelimage.model.RoomData;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.pdedge.model.RoomsAndRates;
import com.norbevia.android.logic.api.search.service.model.HotelBadge;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.pdp.main.room.uimodel.RoomUiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes the room card from the property's rooms and rates, each room named by its first rate
 * plan's code.
 */
public class RoomMapper {

    private final RatePlanMapper ratePlanMapper;

    public RoomMapper(RatePlanMapper ratePlanMapper) {
        this.ratePlanMapper = ratePlanMapper;
    }

    public RoomUiModel createUiModel(RoomsAndRates roomsAndRates, boolean fromCache, boolean soldOut, HotelBadge hotelBadge) {
        List<Room> rooms = roomsAndRates == null || roomsAndRates.getRooms() == null ? new ArrayList<>() : roomsAndRates.getRooms();
        List<String> codes = new ArrayList<>();
        for (Room room : rooms) {
            codes.add(room.getRatePlans() == null || room.getRatePlans().isEmpty()
                    ? null : ratePlanMapper.map(room.getRatePlans().get(0)).getCode());
        }
        return new RoomUiModel(rooms, codes, fromCache, soldOut, hotelBadge);
    }

    public void addRoomData(RoomUiModel roomUiModel, Map<String, RoomData> roomDataById) {
        roomUiModel.setRoomData(roomDataById);
    }

    /**
     * The card shows once the property's details are in, it is not sold out and it has rooms.
     */
    public void addDetails(RoomUiModel roomUiModel, PropertyDetailsEvent event) {
        roomUiModel.setShown(event.isLoaded() && !roomUiModel.isSoldOut() && !roomUiModel.getRooms().isEmpty());
    }
}
